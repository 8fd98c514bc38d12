/*
 * Passes the boolean from each event to the activity's previous/next button handler; when
 * getContentIfNotHandled returns null, nothing is called.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event

import kotlinx.coroutines.flow.FlowCollector

class ClickPrevNextFlowCollector(private val activity: ViewerActivity) : FlowCollector<Event<Boolean>> {
    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let {
            activity.onClickPrevNextButton(it)
        }
    }
}
