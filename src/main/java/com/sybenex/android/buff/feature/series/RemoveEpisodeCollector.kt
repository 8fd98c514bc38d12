/*
 * Collector that receives Unit values and ignores each one.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

private object RemoveEpisodeCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }

}
