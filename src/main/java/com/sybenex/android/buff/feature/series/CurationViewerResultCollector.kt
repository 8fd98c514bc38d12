/*
 * Applies a loaded curation viewer to the screen. On success with a non-null body, it caches the
 * viewer, passes its popup and recommend parts to the activity and hides the loading indicator.
 * Loading is ignored, and other results go to the shared error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer
import kotlinx.coroutines.flow.FlowCollector

class CurationViewerResultCollector(
    private val activity: ViewerActivity
): FlowCollector<BFResult<BFResponse<CurationViewer>>> {
    override suspend fun emit(value: BFResult<BFResponse<CurationViewer>>) {
        when (value) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                value.data.result?.let { viewer ->
                    activity.viewerViewModel.curationViewer = viewer
                    activity.setCurationViewer(viewer.popup, viewer.recommend)
                    activity.hideLoading()

                    // 로그인 후 최초 진입이면 티켓 정보 조회
                    if (activity.viewerContentsViewModel.isLoginInit) {
                        // The flag is cleared before the ticket request, so only the first success
                        // after it is set calls getTicketInfo; later emissions skip it.
                        activity.viewerContentsViewModel.isLoginInit = false
                        activity.viewerContentsViewModel.getTicketInfo(activity.seriesIdx)
                    }
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
