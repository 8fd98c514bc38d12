/*
 * Keeps a wrapping home banner ViewPager2 in step with its page-number text and with the home
 * auto-scroll. Pages 0 and bannersSize - 1 are edge pages: onPageSelected labels them as the last
 * and first inner pages, and once scrolling settles, onPageScrollStateChanged jumps without
 * animation to the matching inner page. A user drag stops HomeFragment.HOME_MENU auto-scroll, and
 * every return to idle restarts it.
 */
package com.sybenex.android.buff.core.ui.adapter

import androidx.viewpager2.widget.ViewPager2

import com.sybenex.android.buff.R
import com.sybenex.android.buff.feature.home.HomeFragment

internal class HomeBannerPageChangeCallback(
    private val bannersSize: Int,
    private val holder: HomeListAdapter.HomeBannerHolder,
    private val adapter: HomeListAdapter
) : ViewPager2.OnPageChangeCallback() {
    /**
     * 페이지가 변경될때
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Example with bannersSize 5: position 4 shows 1, position 0 shows 3, and position 2 shows
        // 2. The total always comes from adapter.banners.size, and a null context sets the text to
        // null.
        if (position == bannersSize - 1) {
            holder.homeBannerIndicatorTextView.text =
                adapter.context?.getString(R.string.str_banners_page, 1, adapter.banners.size)
        } else if (position == 0) {
            holder.homeBannerIndicatorTextView.text =
                adapter.context?.getString(R.string.str_banners_page, bannersSize - 2, adapter.banners.size)
        } else {
            holder.homeBannerIndicatorTextView.text =
                adapter.context?.getString(R.string.str_banners_page, position, adapter.banners.size)
        }
    }

    /**
     * 페이지 스크롤이 변경될때
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // SCROLL_STATE_SETTLING has no branch, so auto-scroll is left as it is while a page
        // settles.
        when (state) {
            /** 스크롤이 멈췄을 경우 */
            ViewPager2.SCROLL_STATE_IDLE -> {
                when (holder.homeBannersViewPager.currentItem) {
                    /** 맨 끝 페이지에 도달했을 경우
                     * 첫번째 실제 배너로 이동시킨다.
                     */
                    bannersSize - 1 -> {
                        holder.homeBannersViewPager.setCurrentItem(1, false)
                    }
                    /** 맨 첫 페이지에 도달했을 경우
                     * 마지막 실제 배너로 이동시킨다.
                     */
                    0 -> {
                        holder.homeBannersViewPager.setCurrentItem(bannersSize - 2, false)
                    }
                }
                // This runs on every idle state, whether or not a jump was made, so auto-scroll
                // resumes after each drag ends.
                HomeFragment.HOME_MENU.autoScrollStart()
            }
            /** 사용자 Drag 중 */
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                HomeFragment.HOME_MENU.autoScrollStop()
            }
        }
    }
}
