/*
 * Delivers banner results to the callback paired with each one. On success the callback gets the
 * banner list, errors go to the activity's apiResultError, and loading emissions are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

class ViewerBannerCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>> {

    override suspend fun emit(value: Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>) {
        when (val result = value.second) {
            // Loading is matched by equality rather than by type, so Loading is a single object
            // value. No callback runs while loading.
            BFResult.Loading -> {}
            is BFResult.Success -> {
                // A null body skips the callback.
                result.data.result?.let {
                    value.first(it.banner)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
