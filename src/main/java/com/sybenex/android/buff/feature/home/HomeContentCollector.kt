package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.HomeContentResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * load 결과 처리: a reload for the read list only refreshes that section, any other load rebuilds
 * the home data.
 */
internal class HomeContentCollector(private val fragment: HomeFragment) : FlowCollector<HomeContentResponse> {
    override suspend fun emit(value: HomeContentResponse) {
        when (val result = value.response) {
            is BFResult.Loading -> {}
            is BFResult.Success -> result.data.result?.let { content ->
                if (value.isRefreshMyRead) {
                    fragment.homeViewModel.refreshMyReadList(value.menuType, content)
                } else {
                    fragment.homeViewModel.isEnterBanner = value.isEnterBanner
                    fragment.homeViewModel.setHomeData(value.menuType, content)
                }
            }
            else -> fragment.baseViewModel.apiResultError(result)
        }
    }
}
