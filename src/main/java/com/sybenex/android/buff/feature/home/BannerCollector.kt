/*
 * Each emitted pair holds a callback and a banner request result: loading is skipped, a success
 * runs the callback with its banner, and any other result goes to the fragment's shared API error
 * handling.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

/**
 * getBanner 결과 처리: the banner goes to the callback that asked for it.
 */
internal class BannerCollector(private val fragment: HomeFragment) :
    FlowCollector<Pair<((banner: Banner) -> Unit), BFResult<BFResponse<Banner>>>> {
    override suspend fun emit(value: Pair<((banner: Banner) -> Unit), BFResult<BFResponse<Banner>>>) {
        val (callback, result) = value
        // A success whose banner is null runs neither the callback nor the error handling.
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> result.data.result?.let { callback(it) }
            else -> fragment.baseViewModel.apiResultError(result)
        }
    }
}
