/*
 * Calls the activity's onTouchEventActionUp for each Boolean event whose content has not yet been
 * handled.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubTouchEventActionUpCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        // The Boolean content is ignored; only a non-null result triggers the call.
        value.getContentIfNotHandled()?.let {
            Log.d("EpubViewerActivity", "setLiveDataTouchEventActionUp: Lifecycle.State.RESUMED")
            activity.onTouchEventActionUp()
        }
    }
}
