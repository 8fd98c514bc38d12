/*
 * For each emitted signal, announces a ReadSeries event on the bus and then calls
 * MyReadActivity.removedMyReads().
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class MyReadActivityReadSeriesCollector(private val myReadActivity: MyReadActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        EventBus.publish(ReadSeries())
        myReadActivity.removedMyReads()
    }
}
