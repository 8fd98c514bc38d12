/*
 * Passes a tap on a NEW_UP row's TodayContentAdapter item to the home list's listener, tagged
 * NEW_UP with the fixed row index.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class NewUpClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    TodayContentAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int) {
        adapter.itemClickListener?.run { onClickItem(view, mPosition, itemIndex, HomeListAdapter.NEW_UP) }
    }
}
