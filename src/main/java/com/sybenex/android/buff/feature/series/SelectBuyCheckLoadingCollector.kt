/*
 * Sets the loading view in SelectBuyCheckActivity's binding directly: true makes it visible and
 * false sets it to GONE, so it takes no layout space while hidden.
 */
package com.sybenex.android.buff.feature.series

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SelectBuyCheckLoadingCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.selectBuyCheckLoadingView.visibility = View.VISIBLE
        } else {
            activity.binding.selectBuyCheckLoadingView.visibility = View.GONE
        }
    }
}
