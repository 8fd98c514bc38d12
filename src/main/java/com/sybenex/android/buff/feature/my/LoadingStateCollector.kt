/*
 * Mirrors the loading flag onto the activity's loading view: true shows it, and false hides it
 * with GONE, so it takes no layout space.
 */
package com.sybenex.android.buff.feature.my

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.binding.myHistoryCoinLoadingView.visibility = View.VISIBLE
        else activity.binding.myHistoryCoinLoadingView.visibility = View.GONE
    }
}
