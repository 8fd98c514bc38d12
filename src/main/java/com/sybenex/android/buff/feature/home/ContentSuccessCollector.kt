/*
 * Each emitted home content goes to the fragment's showHomeList, along with the view model's
 * isEnterBanner flag as it reads at that moment.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.model.MainContent
import kotlinx.coroutines.flow.FlowCollector

internal class ContentSuccessCollector(private val fragment: HomeFragment) : FlowCollector<MainContent> {
    override suspend fun emit(value: MainContent) {
        fragment.showHomeList(value, fragment.homeViewModel.isEnterBanner)
    }
}
