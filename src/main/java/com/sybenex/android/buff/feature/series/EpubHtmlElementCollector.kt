/*
 * Takes parsed HTML element groups, stores them in the activity's view model, then creates the
 * viewer fragment if none exists or rebuilds the content views with the current text setting.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import org.jsoup.nodes.Element

class EpubHtmlElementCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<List<List<Element>>> {

    override suspend fun emit(value: List<List<Element>>) {
        Log.e("EpubViewerActivity", "setLiveDataEpubHtmlElement: EpubHtmlElementList is not empty = ${value.size}")
        // Stored before the empty check, so an empty list still replaces the stored elements even
        // though nothing else happens.
        activity.epubViewerViewModel.setEpubHtmlElementsList(value)
        if (value.isNotEmpty()) {
            // On this branch only setEpubViewerFragment runs, and createEpubContentsViewList is
            // skipped for this emission.
            if (activity.epubViewerFragment == null) {
                activity.setEpubViewerFragment()
            } else {
                activity.epubViewerViewModel.createEpubContentsViewList(
                    activity,
                    activity.epubViewerViewModel.epubTextSetting,
                    value
                )
            }
        }
    }
}
