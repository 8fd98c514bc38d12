/*
 * Turns page-move events into calls to the fragment's previous-page or next-page method.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class EpubPageMoveCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<Event<String>> {

    @Override
    override suspend fun emit(value: Event<String>) {
        // The string is compared by equality with the view model's PAGE_PREV and PAGE_NEXT, and
        // any other value is consumed with no effect.
        value.getContentIfNotHandled()?.let { pageMove ->
            when (pageMove) {
                epubViewerFragment.epubViewerViewModel.PAGE_PREV -> epubViewerFragment.onPrevPage()
                epubViewerFragment.epubViewerViewModel.PAGE_NEXT -> epubViewerFragment.onNextPage()
            }
        }
    }
}
