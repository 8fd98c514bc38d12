/*
 * Passes a tap on a TODAY_UP row item to the home list's listener, adding the fixed row index and
 * TODAY_UP.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class TodayUpClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    TodayContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition, itemIndex, HomeListAdapter.TODAY_UP) }
    }
}
