/*
 * Maps each emitted flag to the activity's loading indicator: true calls showLoading and false
 * calls hideLoading.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerLoadingCollector(private val activity: EpubViewerActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }

}
