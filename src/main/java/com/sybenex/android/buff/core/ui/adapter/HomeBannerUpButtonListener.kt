/*
 * Sends a click on the home banner's today-UP button to BFQuickMenuUtils.upButton with the adapter
 * context, the holder's current seriesType, and true.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFQuickMenuUtils

internal class HomeBannerUpButtonListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeBannerHolder
) : (View) -> Unit {
    /**
     * 오늘UP
     */
    override fun invoke(v: View) {
        BFQuickMenuUtils.upButton(adapter.context, holder.seriesType, true)
    }
}
