/*
 * Flattens nested lists of parsed HTML elements into one list of view infos and emits it on
 * _epubHtmlContentsViewListFlow. Each sublist goes through createPartialContentsViewListPerIndex
 * with shared measure specs, a running element offset and a flag marking the final sublist; an
 * empty outer list emits an empty list.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.util.Log
import android.view.View
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpubTextSetting
import com.sybenex.android.buff.core.model.EpubViewInfo
import org.jsoup.nodes.Element

private suspend fun EpubViewerViewModel.emitEpubContentsViewList(
    context: Context,
    epubTextSetting: EpubTextSetting,
    epubHtmlElementList: List<List<Element>>,
) {
    Log.d("EpubViewerViewModel", "createEpubContentsViewList")
    val epubContentsViewList = mutableListOf<EpubViewInfo>()
    // Layout width in pixels, halved only on a tablet in landscape with horizontal scroll on.
    var maxWidth = context.resources.displayMetrics.widthPixels.toFloat()
    if (BFUtils.isTablet(context) && isLandScape && epubTextSetting.isHorizontalScroll) {
        maxWidth *= 0.5f
    }
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth.toInt(), View.MeasureSpec.AT_MOST)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    var index = 0
    var topPadding = 0
    var offset = 0
    for (epubContentsSourceList in epubHtmlElementList) {
        // Holds the count of elements in all earlier sublists: sublist sizes 3, 5, 2 give 0, 3, 8.
        topPadding = if (index == 0) 0 else topPadding + offset
        val lastIndexOfSublist = index == epubHtmlElementList.size - 1
        epubContentsViewList.addAll(createPartialContentsViewListPerIndex(context, epubContentsSourceList, maxWidth, widthMeasureSpec, heightMeasureSpec, topPadding, lastIndexOfSublist))
        offset = epubContentsSourceList.size
        index++
    }
    Log.e("EpubViewerViewModel", "createEpubContentsViewList: size = ${epubContentsViewList.size} / epubContentsViewList = $epubContentsViewList /")
    _epubHtmlContentsViewListFlow.emit(epubContentsViewList)
}
