package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards an item click with the current row position and the TODAY_UP type.
 */
private class TodayUpClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    TodayContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.TODAY_UP) }
    }
}
