package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.eventbus.BottomCommentReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewerBottomVerticalViewHolderReloadFlow<T>(
    private val source: Flow<Any>
) : Flow<BottomCommentReload> {
    override suspend fun collect(collector: FlowCollector<BottomCommentReload>) =
        source.collect {
            // Unchecked cast: any element that is not a BottomCommentReload throws
            // ClassCastException, so the source must contain only those.
            collector.emit(it as BottomCommentReload)
        }
}
