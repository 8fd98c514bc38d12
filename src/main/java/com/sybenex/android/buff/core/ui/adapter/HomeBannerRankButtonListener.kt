/*
 * Routes a click on the home banner's rank button to BFQuickMenuUtils.rankButton with the adapter
 * context, the holder's current seriesType, and true.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFQuickMenuUtils

internal class HomeBannerRankButtonListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeBannerHolder
) : (View) -> Unit {
    /**
     * 순위
     */
    override fun invoke(v: View) {
        BFQuickMenuUtils.rankButton(adapter.context, holder.seriesType, true)
    }
}
