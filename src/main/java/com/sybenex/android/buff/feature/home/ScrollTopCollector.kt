/*
 * Smoothly scrolls the home fragment's main RecyclerView to position 0, but only when a ScrollTop
 * event targets tab 0 and that tab is current; for example, tabIndex 0 with isCurrentTab false
 * does nothing.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollTopCollector(private val fragment: HomeFragment) : FlowCollector<ScrollTop> {
    override suspend fun emit(value: ScrollTop) {
        if (value.tabIndex == 0 && value.isCurrentTab) {
            fragment.homeMainRecyclerView.smoothScrollToPosition(0)
        }
    }
}
