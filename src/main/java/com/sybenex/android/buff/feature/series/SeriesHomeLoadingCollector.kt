/*
 * Maps a Boolean loading state onto series home: true shows the loading indicator and false hides
 * it.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeLoadingCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
		if (value) seriesHomeActivity.showLoading()
		else seriesHomeActivity.hideLoading()
	}
}
