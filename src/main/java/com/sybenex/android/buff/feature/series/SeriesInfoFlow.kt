/*
 * Each collect wraps the collector in SeriesInfoFlowCollector, so only SeriesInfo values pass
 * through while the element type stays Any.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 작품정보 이벤트만 걸러서 전달.
 *
 */
class SeriesInfoFlow(
    private val upstream: Flow<Any>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SeriesInfoFlowCollector(collector))
    }
}
