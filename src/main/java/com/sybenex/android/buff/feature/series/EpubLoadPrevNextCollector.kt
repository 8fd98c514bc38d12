/*
 * Handles load previous/next button events. It records the current contents index and saves the
 * episode view position, then clears the index and passes the click on to the view model.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class EpubLoadPrevNextCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<Event<Boolean>> {

    @Override
    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let { clickLoadPrevNextButton ->
            // EPUB 컨텐츠 갱신 버튼을 통한 컨텐츠 갱신
            Log.e("EpubViewerFragment", "onCreateView: clickedLoadPrevNextButton")

            epubViewerFragment.setCurrentContentsViewIndex()
            // needToShowFirstPage takes whatever isLastPage holds at this moment.
            epubViewerFragment.epubViewerViewModel.needToShowFirstPage =
                epubViewerFragment.epubViewerViewModel.isLastPage
            epubViewerFragment.epubViewerViewModel.setDBCurrentEpisodeViewPosition()
            // Clearing comes after the save, so moving it up would clear the index before
            // setDBCurrentEpisodeViewPosition runs.
            epubViewerFragment.epubViewerViewModel.clearCurrentContentsViewIndex()

            epubViewerFragment.epubViewerViewModel.setClickContents(clickLoadPrevNextButton)
        }
    }
}
