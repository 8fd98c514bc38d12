/*
 * Receives the parsed EPUB view list for EpubViewerFragment, stores it in the view model, and lays
 * it out according to the horizontal-scroll setting. Horizontal mode hands the list to
 * createEpubHorizontalPageContentsViewList. Vertical mode swaps the view pager out for the
 * recycler view; after that view's first global layout, it marks the layout ready and shows the
 * current page. An empty list is stored but otherwise only logged.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.sybenex.android.buff.core.model.EpubViewInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerFragmentContentsCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<List<EpubViewInfo>> {

    @Override
    override suspend fun emit(value: List<EpubViewInfo>) {
        // EPUB 컨텐츠 세팅 시점 로그
        Log.d(
            "EpubViewerFragment",
            "onCreate: epubHtmlContentsViewList is not empty = ${value.size}" +
                    " / currentState = ${epubViewerFragment.lifecycle.currentState}" +
                    " / setting = ${epubViewerFragment.epubViewerViewModel.epubTextSetting.isHorizontalScroll}"
        )

        // 뷰모델에 EPUB 컨텐츠 리스트 전달
        epubViewerFragment.epubViewerViewModel.setEpubHtmlContentsViewList(value)

        if (value.isNotEmpty()) { // EPUB 컨텐츠가 존재하는 경우
            if (epubViewerFragment.epubViewerViewModel.epubTextSetting.isHorizontalScroll) { // 가로 스크롤
                Log.d("EpubViewerFragment", "onCreate: epubHtmlContentsViewList is horizontalView")

                // Horizontal pages are built from the context, the text setting and the list. This
                // collector makes no adapter or visibility change for that mode.
                epubViewerFragment.epubViewerViewModel.createEpubHorizontalPageContentsViewList(
                    epubViewerFragment.mContext,
                    epubViewerFragment.epubViewerViewModel.epubTextSetting,
                    value
                )
            } else { // 세로 스크롤
                Log.d("EpubViewerFragment", "onCreate: epubHtmlContentsViewList is verticalView")
                // EPUB 바탕화면 설정
                epubViewerFragment.setEpubVerticalViewBackground(epubViewerFragment.requireContext())

                // 컨텐츠 생성 및 화면에 표시
                epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter =
                    null
                // The pager's adapter is cleared just before this, so only the adapter returned by
                // setAdapter stays attached.
                epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter =
                    epubViewerFragment.setAdapter()

                epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.visibility =
                    View.VISIBLE
                epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.visibility =
                    View.GONE

                epubViewerFragment.epubViewerAdapter.notifyDataSetChanged()
                epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.scheduleLayoutAnimation()
                // The listener removes itself after its first call, so the ready flag and
                // showCurrentPage run once per emission. Without the removal they would run again
                // on every later layout pass of the recycler view.
                epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            epubViewerFragment.epubViewerViewModel.isContentsLayoutReady(true)
                            epubViewerFragment.showCurrentPage()
                            epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                    }
                )
            }
        } else { // EPUB 컨텐츠가 존재하지 않는 경우
            Log.d("EpubViewerFragment", "onCreateView: epubHtmlContentsViewList is empty")
        }
    }
}
