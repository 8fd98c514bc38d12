/*
 * Passes on only the BottomCommentReload items of an untyped source flow and drops the rest, but
 * still exposes Flow<Any> to callers.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.eventbus.BottomCommentReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewerBottomVerticalViewHolderFilteredFlow(
    private val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        source.collect {
            if (it is BottomCommentReload) collector.emit(it)
        }
}
