/*
 * Forwards a subscribe-ticket tap to the adapter's listener with the series' ticket idx, and does
 * nothing if the series, ticket, idx or listener is null.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class SubscribeTicketClickLambda (private val adapter: SeriesHomeAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.seriesInfo?.subscribeTicket?.let {
            it.subscribeTicketIdx?.let { subscribeTicketIdx ->
                adapter.onSeriesHomeListener?.onClickSubscribeTicket(subscribeTicketIdx)
            }
        }
    }
}
