/*
 * Each emitted list of main items goes unchanged to the fragment's onRefreshMyReadList, and an
 * empty list is passed too.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.model.MainContent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshMyReadSuccessCollector(private val fragment: HomeFragment) :
    FlowCollector<List<MainContent.Content.MainItem>> {
    override suspend fun emit(value: List<MainContent.Content.MainItem>) {
        fragment.onRefreshMyReadList(value)
    }
}
