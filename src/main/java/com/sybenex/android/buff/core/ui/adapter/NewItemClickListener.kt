/*
 * Passes a tap on a new-item row to the home list's listener, adding the row index fixed at
 * construction and NEW_ITEM.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class NewItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    NewItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition, itemIndex, HomeListAdapter.NEW_ITEM) }
    }
}
