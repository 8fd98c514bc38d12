/*
 * Exposes an untyped upstream flow as a flow of BottomCommentReload; each collect call collects
 * upstream again through a casting collector.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.eventbus.BottomCommentReload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BottomCommentReloadFlow constructor(private val upstream: Flow<Any?>) :
    Flow<BottomCommentReload> {
    override suspend fun collect(collector: FlowCollector<BottomCommentReload>) {
        // Each upstream value is cast before it reaches the collector.
        upstream.collect(BottomCommentReloadFlowCollector<Any>(collector))
    }
}
