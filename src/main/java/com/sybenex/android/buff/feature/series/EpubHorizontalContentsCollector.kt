/*
 * Receives the horizontal-view contents list and stores it in the fragment's view model. When the
 * list is non-empty, it also starts building the EPUB page list from that list in a coroutine.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.model.EpubViewInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class EpubHorizontalContentsCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<List<EpubViewInfo>> {

    @Override
    override suspend fun emit(value: List<EpubViewInfo>) {
        // 가로 보기 컨텐츠 세팅 시점 로그
        Log.d(
            "EpubViewerFragment",
            "onCreateView: epubHorizontalContentsViewList is not empty = ${value.size} / currentState = ${epubViewerFragment.lifecycle.currentState}"
        )

        // 뷰모델에 가로 보기 컨텐츠 리스트 전달
        epubViewerFragment.epubViewerViewModel.setHorizontalContentsViewList(value)

        // An empty list is still passed to the view model above, but no page list is built from
        // it.
        if (value.isNotEmpty()) { // EPUB 컨텐츠가 존재하는 경우
            // 가로 보기용 페이지 리스트 생성
            epubViewerFragment.epubViewerViewModel.viewModelScope.launch {
                epubViewerFragment.epubViewerViewModel.createEpubPageList(
                    epubViewerFragment.requireContext(),
                    value
                )
            }
        }
    }
}
