/*
 * Sends a click on the home banner's HOT button to BFQuickMenuUtils.hotButton with the adapter
 * context, the holder's current seriesType, and true.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFQuickMenuUtils

internal class HomeBannerHotButtonListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeBannerHolder
) : (View) -> Unit {
    /**
     * HOT
     */
    override fun invoke(v: View) {
        BFQuickMenuUtils.hotButton(adapter.context, holder.seriesType, true)
    }
}
