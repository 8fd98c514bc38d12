/*
 * Relays one-shot double-tap events from a flow to the activity's onDoubleTap, acting only when
 * getContentIfNotHandled returns non-null content.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class DoubleTapCollector(private val activity: EpubViewerActivity) : FlowCollector<Event<Boolean>> {
    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.run {
            Log.d("EpubViewerActivity", "setLiveDataDoubleTap: Lifecycle.State.RESUMED")
            activity.onDoubleTap()
        }
    }
}
