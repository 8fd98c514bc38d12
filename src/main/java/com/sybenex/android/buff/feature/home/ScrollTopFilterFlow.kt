/*
 * Each collect call wraps the caller's collector in a ScrollTopFilterCollector, so only ScrollTop
 * values arrive, still typed as Any.
 */
package com.sybenex.android.buff.feature.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(ScrollTopFilterCollector(collector))
}
