/*
 * Collects curation results that arrive paired with a callback. On success with a non-null body,
 * it stores the curation on the activity's view model and then passes it to the callback. Loading
 * is ignored, and any other state goes to the activity's errorHideLoading.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer

import kotlinx.coroutines.flow.FlowCollector

class CurationPopupCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<(CurationViewer) -> Unit, BFResult<BFResponse<CurationViewer>>>> {

    override suspend fun emit(pair: Pair<(CurationViewer) -> Unit, BFResult<BFResponse<CurationViewer>>>) {

        val popupInflateListener = pair.first
        val result = pair.second

        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                val curation = result.data.result
                // A success whose result is null does nothing, so the callback never runs for it.
                if (null != curation) {
                    activity.epubViewerViewModel.curationViewer = curation
                    popupInflateListener.invoke(curation)
                }
            }
            else -> {
                activity.errorHideLoading(result)
            }
        }
    }
}
