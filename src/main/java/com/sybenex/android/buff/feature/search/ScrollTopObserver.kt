/*
 * Reacts to ScrollTop events by returning the search tab to its top.
 */
package com.sybenex.android.buff.feature.search

import android.widget.ScrollView
import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopObserver(private val fragment: SearchTabFragment): FlowCollector<ScrollTop> {

    override suspend fun emit(top: ScrollTop) {
        // Only acts when the event targets tab index 1 and that tab is current; other events are
        // ignored.
        if(top.tabIndex == 1 && top.isCurrentTab) {
            fragment.binding.searchTabMainAppbarLayoutAppbarlayout.setExpanded(true, true)
            fragment.binding.searchTabMainBodyContainerScrollview.fullScroll(ScrollView.FOCUS_UP)
        }
    }
}
