package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

class SeriesLikeCollector(
    private val viewModel: ViewerViewModel,
    private val callback: (isLike:Boolean,likeCount:Int) -> Unit
) : FlowCollector<BFResult<BFResponse<Contents.Like>>>{
    /**
     * Pairs the like result with its callback so the view model can report like state and count.
     */
    override suspend fun emit(value: BFResult<BFResponse<Contents.Like>>) {
        viewModel._seriesLike.emit(Pair(callback,value))
    }
}
