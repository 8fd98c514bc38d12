/*
 * Relays a tap in a ranking row to the home list's listener with the row index, item index,
 * ranking index and RANK_ITEM.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class RankItemClickListener(private val adapter: HomeListAdapter, private val mPosition: Int) :
    RankingAdapter.ItemClickListener {
    override fun onClickItem(view: View, itemIndex: Int, rankingItemIndex: Int, rank: Int?) {
        adapter.itemClickListener?.run {
            // A null rank is passed on as 1.
            onClickItem(
                view,
                mPosition,
                itemIndex,
                HomeListAdapter.RANK_ITEM,
                rankingItemIndex,
                rank ?: 1
            )
        }
    }
}
