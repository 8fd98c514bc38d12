package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards an item click with the current row position and the NEXT_CONTENT_ITEM type.
 */
private class NextContentClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    NextContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run {
            onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.NEXT_CONTENT_ITEM)
        }
    }
}
