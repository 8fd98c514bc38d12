package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards an item click with the row position. mPosition is read at click time, so it follows
 * rebinds.
 */
private class OriginalItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    OriginalItemAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run {
            onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.ORIGINAL_ITEM)
        }
    }
}
