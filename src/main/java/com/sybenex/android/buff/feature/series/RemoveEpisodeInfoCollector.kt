/*
 * Collector for Unit values whose emit body is empty.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

private object RemoveEpisodeInfoCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }

}
