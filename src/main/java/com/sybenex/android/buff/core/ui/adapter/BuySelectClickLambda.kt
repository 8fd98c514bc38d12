/*
 * Tapping the buy-selection control calls the adapter's listener, and does nothing when none is
 * set.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class BuySelectClickLambda(private val adapter: SeriesHomeAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onSeriesHomeListener?.onClickSelectBuyItem()
    }
}
