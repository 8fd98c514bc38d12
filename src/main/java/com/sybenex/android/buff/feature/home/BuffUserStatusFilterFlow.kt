/*
 * On each collect call, subscribes to the upstream through a BuffUserStatusFilterCollector, so
 * only status updates reach the caller's collector, still typed as Any.
 */
package com.sybenex.android.buff.feature.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuffUserStatusFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(BuffUserStatusFilterCollector(collector))
    }
}
