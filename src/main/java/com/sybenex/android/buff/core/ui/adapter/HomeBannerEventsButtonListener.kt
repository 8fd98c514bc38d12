/*
 * Forwards a click on the home banner's events button to BFQuickMenuUtils.eventsButton, passing
 * the adapter context, the holder's seriesType as read at click time, and true.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFQuickMenuUtils

internal class HomeBannerEventsButtonListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeBannerHolder
) : (View) -> Unit {
    /**
     * 이벤트
     */
    override fun invoke(v: View) {
        BFQuickMenuUtils.eventsButton(adapter.context, holder.seriesType, true)
    }
}
