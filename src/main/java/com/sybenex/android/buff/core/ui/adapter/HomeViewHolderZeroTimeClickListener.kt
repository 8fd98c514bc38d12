package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.ZEROTIME_ITEM


/**
 * Passes zero time item clicks up to the adapter's listener.
 */
internal class HomeViewHolderZeroTimeClickListener(
    private val adapter: HomeListAdapter,
    private val mPosition: Int
) : ZeroTimeAdapter.ItemClickListener {
    /**
     * 0시 해당 아이템 클릭 이벤트
     */
    override fun onClickItem(v: View, itemIndex: Int) {
        // Nothing happens if no listener is set.
        adapter.itemClickListener?.onClickItem(v, mPosition, itemIndex, ZEROTIME_ITEM)
    }
}
