/*
 * Reacts to pin changes only when the event's seriesIdx matches the activity's current series, and
 * then passes isPin to updateSeriesHomePin. Events for any other series are dropped.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesPin

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeActivityPinCollector(val activity: SeriesHomeActivity) : FlowCollector<SeriesPin> {
    override suspend fun emit(value: SeriesPin) {
        if (value.seriesIdx == activity.seriesViewModel.seriesIdx) activity.updateSeriesHomePin(value.isPin, false, false)
    }
}
