/*
 * Flow collector that takes Unit values and does nothing with them.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

private object InsertSeriesDbCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }

}
