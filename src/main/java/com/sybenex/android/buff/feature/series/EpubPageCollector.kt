/*
 * Receives the EPUB page list and stores it in the view model. For a non-empty list it switches
 * the screen from the vertical list to the horizontal pager. After the pager has been laid out, it
 * marks the contents layout ready, shows the current page and removes its own listener.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.sybenex.android.buff.core.model.EpubPageInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EpubPageCollector(
    private val epubViewerFragment: EpubViewerFragment
) : FlowCollector<List<EpubPageInfo>> {

    @Override
    override suspend fun emit(value: List<EpubPageInfo>) {
        // 뷰모델에 EPUB 컨텐츠 페이지 리스트 전달
        Log.d(
            "EpubViewerFragment",
            "onCreate: epubHtmlPageList is not empty = ${value.size}" +
                    " / currentState = ${epubViewerFragment.lifecycle.currentState}"
        )
        epubViewerFragment.epubViewerViewModel.setEpubHtmlPageList(value)

        // An empty list is stored but leaves both views and their adapters unchanged.
        if (value.isNotEmpty()) { // EPUB 컨텐츠 페이지가 존재하는 경우
            // 가로 보기 컨텐츠 생성 및 화면에 표시
            epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter =
                null
            // The vertical list loses its adapter above, and the pager gets the one returned by
            // setAdapter.
            epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter =
                epubViewerFragment.setAdapter()

            epubViewerFragment.epubViewerFragmentBinding.epubViewerVerticalRecyclerview.visibility =
                View.GONE
            epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.visibility =
                View.VISIBLE

            // Makes epubViewerAdapter rebind all of its items.
            epubViewerFragment.epubViewerAdapter.notifyDataSetChanged()
            // The listener fires on the next global layout, so showCurrentPage runs only once the
            // pager has been measured and placed.
            epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Log.d(
                            "EpubViewerFragment",
                            "onGlobalLayout: epubViewerFragmentBinding.epubViewerHorizontalViewpager"
                        )
                        epubViewerFragment.epubViewerViewModel.isContentsLayoutReady(true)
                        epubViewerFragment.showCurrentPage()
                        // Removing the listener inside its own callback limits it to one run, and
                        // every non-empty emission adds a new one.
                        epubViewerFragment.epubViewerFragmentBinding.epubViewerHorizontalViewpager.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            )
        }
    }
}
