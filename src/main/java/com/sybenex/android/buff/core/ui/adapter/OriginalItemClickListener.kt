/*
 * Relays a tap from the original-row adapter to the home list's listener, tagged ORIGINAL_ITEM,
 * with the row index fixed when setData built the adapter.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

/**
 * Forwards an item click with the row position.
 */
internal class OriginalItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    OriginalItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run {
            onClickItem(view, mPosition, itemIndex, HomeListAdapter.ORIGINAL_ITEM)
        }
    }
}
