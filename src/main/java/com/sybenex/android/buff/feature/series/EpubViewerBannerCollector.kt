/*
 * Routes a banner result paired with the callback that receives its items. Loading is ignored, a
 * success passes the banner items to the callback, and every other result goes to
 * errorHideLoading.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerBannerCollector(private val activity: EpubViewerActivity) : FlowCollector<Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>> {
    override suspend fun emit(value: Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>) {
        when (val data = value.second) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                val bannerResult = data.data.result
                // A success with a null result calls nothing, so the callback is never given an
                // empty list in its place.
                if (bannerResult != null) {
                    value.first.invoke(bannerResult.banner)
                }
            }

            else -> { activity.errorHideLoading(data) }
        }
    }
}
