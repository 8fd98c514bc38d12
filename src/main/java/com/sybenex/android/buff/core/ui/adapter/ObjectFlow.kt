/*
 * Keeps only the BottomCommentReload values of an untyped upstream flow by collecting it through
 * ObjectFlowCollector.
 */
package com.sybenex.android.buff.core.ui.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectFlow constructor(private val upstream: Flow<Any?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ObjectFlowCollector<Any>(collector))
    }
}
