/*
 * Reacts to ScrollTop events by scrolling the fragment's nested scroll view to the top, but only
 * when tab index is 2 and the tab is current.
 */
package com.sybenex.android.buff.feature.my

import android.view.View
import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollTopCollector(private val fragment: MyLoginFragment) :
    FlowCollector<ScrollTop> {
    override suspend fun emit(value: ScrollTop) {
        if (value.tabIndex == 2 && value.isCurrentTab) {
            fragment.myTabNestedScrollView?.fullScroll(View.FOCUS_UP)
        }
    }
}
