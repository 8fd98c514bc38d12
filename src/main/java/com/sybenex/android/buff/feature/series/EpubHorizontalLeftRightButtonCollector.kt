/*
 * Forwards each unhandled Boolean event to the activity as the visibility flag for the horizontal
 * viewer's left and right buttons.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubHorizontalLeftRightButtonCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let {
            Log.d(
                "EpubViewerActivity",
                "setLiveDataEpubShowHorizontalLeftRightButton: Lifecycle.State.RESUMED"
            )
            // Unlike the toolbar collectors, this passes the event's Boolean through as is, so
            // false and true lead to different calls.
            activity.setHorizontalViewerLeftRightBtnVisible(it)
        }
    }
}
