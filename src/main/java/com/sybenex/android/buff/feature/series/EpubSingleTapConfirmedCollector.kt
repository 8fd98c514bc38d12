/*
 * Calls the activity's onSingleTapConfirmed once for each Boolean event whose content is still
 * unhandled.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubSingleTapConfirmedCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        // Only whether content is returned matters here; the Boolean value itself is never used.
        value.getContentIfNotHandled()?.let {
            Log.d("EpubViewerActivity", "setLiveDataSingleTapConfirmed: Lifecycle.State.RESUMED")
            activity.onSingleTapConfirmed()
        }
    }
}
