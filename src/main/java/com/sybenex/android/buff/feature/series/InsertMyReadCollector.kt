/*
 * Collector whose emit accepts each Unit value and does nothing with it.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

private object InsertMyReadCollector: FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
