/*
 * Routes a click on the home banner's ticket button to BFQuickMenuUtils.ticketButton with the
 * adapter context, the holder's seriesType as read at click time, and true.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFQuickMenuUtils

internal class HomeBannerTicketButtonListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeBannerHolder
) : (View) -> Unit {
    /**
     * 이용권
     */
    override fun invoke(v: View) {
        BFQuickMenuUtils.ticketButton(adapter.context, holder.seriesType, true)
    }
}
