/*
 * Shows or hides the notice web view's loading view as a flow emits Boolean values.
 */
package com.sybenex.android.buff.feature.more

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCollector(private val activity: NotiWebViewActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.seriesNoticeWebviewLoadingView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden loading view takes up no layout space.
            activity.binding.seriesNoticeWebviewLoadingView.visibility = View.GONE
        }
    }
}
