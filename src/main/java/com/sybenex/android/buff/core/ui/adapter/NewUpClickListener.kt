package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Uses the TodayContentAdapter listener but reports the click as NEW_UP.
 */
private class NewUpClickListener(private val adapter: HomeListAdapter, private val mPosition: Ref.IntRef) :
    TodayContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition.element, itemIndex, HomeListAdapter.NEW_UP) }
    }
}
