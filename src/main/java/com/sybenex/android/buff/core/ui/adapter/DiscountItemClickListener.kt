/*
 * Passes a tap on a discount row item to the home list's listener, adding the row index fixed at
 * construction and DISCOUNT_ITEM.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class DiscountItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    DiscountItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition, itemIndex, HomeListAdapter.DISCOUNT_ITEM) }
    }
}
