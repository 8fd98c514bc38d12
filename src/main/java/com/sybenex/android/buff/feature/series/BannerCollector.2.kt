package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

internal class BannerCollector(
    private val model: EpubViewerViewModel,
    private val callback: (List<Banner.BannerItem>) -> Unit
) : FlowCollector<BFResult<BFResponse<Banner>>> {
    override suspend fun emit(value: BFResult<BFResponse<Banner>>) {
        // Pairs the result with its callback and re-emits it; the callback is never invoked here.
        model._bannerData.emit(callback to value)
    }
}
