package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.ZEROTIME_ITEM

import kotlin.jvm.internal.Ref

/**
 * Passes zero time item clicks up to the adapter's listener.
 */
internal class HomeViewHolderZeroTimeClickListener(
    private val adapter: HomeListAdapter,
    private val mPosition: Ref.IntRef
) : ZeroTimeAdapter.ItemClickListener {
    /**
     * 0시 해당 아이템 클릭 이벤트
     */
    override fun onClickItem(v: View, itemIndex: Int) {
        // mPosition is read at click time, so its current value is reported. Nothing happens if no
        // listener is set.
        adapter.itemClickListener?.onClickItem(v, mPosition.element, itemIndex, ZEROTIME_ITEM)
    }
}
