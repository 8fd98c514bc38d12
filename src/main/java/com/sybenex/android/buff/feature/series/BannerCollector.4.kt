package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs each banner result with its callback and re-emits it on the view model's banner flow.
 */
class BannerCollector(
    private val viewModel: ViewerViewModel,
    private val callback: (List<Banner.BannerItem>) -> Unit
) : FlowCollector<BFResult<BFResponse<Banner>>>{
    override suspend fun emit(value: BFResult<BFResponse<Banner>>) {
        viewModel._bannerData.emit(Pair(callback,value))
    }
}
