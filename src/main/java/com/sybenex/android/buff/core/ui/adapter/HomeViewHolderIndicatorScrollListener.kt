/*
 * Passes page scroll position and offset straight to the holder's homeListBannerIndicator, so the
 * indicator follows the swipe as it happens.
 */
package com.sybenex.android.buff.core.ui.adapter

internal class HomeViewHolderIndicatorScrollListener(
    private val holder: HomeListAdapter.HomeViewHolder
) : (Int, Float) -> Unit {
    /**
     * 배너 인디케이터 스크롤 위치 갱신
     */
    override fun invoke(position: Int, positionOffset: Float) {
        holder.binding.homeListBannerIndicator.onPageScrolled(position, positionOffset)
    }
}
