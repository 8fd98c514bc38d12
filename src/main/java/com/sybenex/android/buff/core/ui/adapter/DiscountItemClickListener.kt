package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards an item click with the current row position and the DISCOUNT_ITEM type.
 */
private class DiscountItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    DiscountItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.DISCOUNT_ITEM) }
    }
}
