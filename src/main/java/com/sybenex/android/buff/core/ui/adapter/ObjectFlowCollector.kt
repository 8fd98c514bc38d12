/*
 * Passes only BottomCommentReload values downstream.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.eventbus.BottomCommentReload

import kotlinx.coroutines.flow.FlowCollector

class ObjectFlowCollector<T> constructor(private val downstream: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other values, including null, are dropped without error, unlike
        // BottomCommentReloadFlowCollector, which throws on them.
        if (value is BottomCommentReload) {
            downstream.emit(value)
        }
    }
}
