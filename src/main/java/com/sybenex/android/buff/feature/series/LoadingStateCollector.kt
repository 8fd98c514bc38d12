/*
 * Toggles the activity's loading view per emitted Boolean: true makes it visible, false sets it
 * GONE so it takes no layout space.
 */
package com.sybenex.android.buff.feature.series

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(val activity: SelectBuyActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.selectBuyLoadingView.visibility = View.VISIBLE
        } else {
            activity.binding.selectBuyLoadingView.visibility = View.GONE
        }
    }
}
