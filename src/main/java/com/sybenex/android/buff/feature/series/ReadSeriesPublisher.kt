/*
 * Publishes a new ReadSeries event to the EventBus, callable only from coroutines.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries

private suspend fun publishReadSeries() {
    // Each call builds its own ReadSeries instance.
    EventBus.publish(ReadSeries())
}
