/*
 * On each ReadSeries event, sets the fragment's isMyReadUpdate flag to true, and nothing here ever
 * resets it.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesObserver(private  val fragment: MyLoginFragment): FlowCollector<ReadSeries> {
   override suspend fun emit(value: ReadSeries) {
       fragment.isMyReadUpdate = true
    }
}
