package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.model.Banner
import kotlinx.coroutines.flow.FlowCollector

/**
 * showMainEnterBanner 결과 처리: the entry banner opens as the bottom banner screen.
 */
internal class MainEnterBannerCollector(private val fragment: HomeFragment) : FlowCollector<Banner> {
    override suspend fun emit(value: Banner) {
        fragment.onBottomBanner(value)
    }
}
