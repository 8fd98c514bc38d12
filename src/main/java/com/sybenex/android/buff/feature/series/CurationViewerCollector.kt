/*
 * Collects curation results for the viewer activity. On success with a non-null body, it stores
 * the curation on the view model and passes its popup and recommend parts to setCurationViewer.
 * Loading is ignored, and any other state goes to errorHideLoading.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer

import kotlinx.coroutines.flow.FlowCollector

class CurationViewerCollector(private val activity: EpubViewerActivity) :
    FlowCollector<BFResult<BFResponse<CurationViewer>>> {

    override suspend fun emit(result: BFResult<BFResponse<CurationViewer>>) {
        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                val curation = result.data.result
                if (null != curation) {
                    activity.epubViewerViewModel.curationViewer = curation
                    activity.setCurationViewer(curation.popup, curation.recommend)

                    // The flag is cleared before calling getTicketInfo, so a later success does
                    // not repeat the call unless the flag is set again.
                    if (activity.viewerContentsViewModel.isLoginInit) {
                        activity.viewerContentsViewModel.isLoginInit = false
                        activity.viewerContentsViewModel.getTicketInfo(activity.epubViewerViewModel.seriesIdx)
                    }
                }
            }
            else -> {
                activity.errorHideLoading(result)
            }
        }
    }
}
