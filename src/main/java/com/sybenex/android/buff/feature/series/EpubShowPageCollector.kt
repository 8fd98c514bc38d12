/*
 * Handles show-page events by asking the fragment to display its current page.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class EpubShowPageCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<Event<Boolean>> {

    @Override
    override suspend fun emit(value: Event<Boolean>) {
        // Only a non-null result of getContentIfNotHandled reaches showCurrentPage.
        value.getContentIfNotHandled()?.let { showCurrentPageViewInView ->
            // 전달된 값과 관계없이 현재 페이지 표시
            Log.d(
                "EpubViewerFragment",
                "setSharedFlowDataEpubViewModel: Lifecycle.State.RESUMED"
            )
            epubViewerFragment.showCurrentPage()
        }
    }
}
