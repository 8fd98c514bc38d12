/*
 * Sets the home fragment's isMyReadUpdate flag to true for every ReadSeries event; none of the
 * event's own fields are read.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

internal class ReadSeriesCollector(private val fragment: HomeFragment) : FlowCollector<ReadSeries> {
    override suspend fun emit(value: ReadSeries) {
        fragment.isMyReadUpdate = true
    }
}
