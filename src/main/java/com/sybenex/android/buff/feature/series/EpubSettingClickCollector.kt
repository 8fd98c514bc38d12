/*
 * Handles setting-button events by recording the current contents index and saving the episode
 * view position.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class EpubSettingClickCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<Event<Boolean>> {

    @Override
    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let { clickSettingButton ->
            // EPUB 컨텐츠 설정 버튼을 통한 설정 변경
            Log.d("EpubViewerFragment", "onCreateView: clickedSettingButton")

            epubViewerFragment.setCurrentContentsViewIndex()
            // Unlike the load previous/next handler, this sets needToShowFirstPage to false every
            // time instead of copying isLastPage.
            epubViewerFragment.epubViewerViewModel.needToShowFirstPage = false
            epubViewerFragment.epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        }
    }
}
