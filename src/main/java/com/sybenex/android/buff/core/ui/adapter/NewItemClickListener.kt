package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards an item click with the current row position and the NEW_ITEM type.
 */
private class NewItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    NewItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.NEW_ITEM) }
    }
}
