/*
 * Passes a tap from a NextContentAdapter row to the home list's listener, with the row index fixed
 * at construction and NEXT_CONTENT_ITEM.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class NextContentClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    NextContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run {
            onClickItem(view, mPosition, itemIndex, HomeListAdapter.NEXT_CONTENT_ITEM)
        }
    }
}
