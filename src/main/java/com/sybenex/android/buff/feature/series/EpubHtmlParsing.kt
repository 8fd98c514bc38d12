/*
 * Decrypts each EPUB content item, parses it as HTML and emits one list of checked body elements
 * per item, in input order.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

internal suspend fun EpubViewerViewModel.epubHtmlParsing(
    htmlContentList: List<Contents.EpubContentItem>,
    context: Context
) {
    val currentParsingData = arrayListOf<List<Element>>()
    htmlContentList.forEach { contentData ->
        val eachData = arrayListOf<Element>()
        // Decrypt each item and collect the parsed elements of its body
        Jsoup.parse(BFUtils.getBFEpubDecryptAESCBC(context, contentData.contents) ?: "")
            .body().children().onEach { element ->
                eachData.addAll(checkEpubElement(element))
            }
        // An item whose decryption returns null is parsed from an empty string, so it still adds
        // an empty list and later indexes stay aligned with htmlContentList.
        currentParsingData.add(eachData)
    }
    _epubHtmlElementsListFlow.emit(currentParsingData)
}
