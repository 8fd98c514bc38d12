/*
 * Shows the web view progress bar when true is emitted and hides it when false is emitted.
 */
package com.sybenex.android.buff.feature.common

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressVisibilityCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.run {
            // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
            webviewProgressbar.visibility =
                if (value) View.VISIBLE
                else View.GONE
        }
    }
}
