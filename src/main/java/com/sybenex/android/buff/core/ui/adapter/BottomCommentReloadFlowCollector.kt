/*
 * Forwards each untyped value downstream after casting it to BottomCommentReload.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.eventbus.BottomCommentReload

import kotlinx.coroutines.flow.FlowCollector

class BottomCommentReloadFlowCollector<T> constructor(private val downstream: FlowCollector<BottomCommentReload>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or any other type makes this cast throw, which ends collection.
        downstream.emit(value as BottomCommentReload)
    }
}
