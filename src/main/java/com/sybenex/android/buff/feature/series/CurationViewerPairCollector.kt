/*
 * Receives a callback paired with a curation viewer request result. On success with a non-null
 * body, it caches the viewer in the view model and then hands it to the callback. Loading is
 * ignored, and other results go to the shared error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class CurationViewerPairCollector(
    private val activity: ViewerActivity
): FlowCollector<Pair<((CurationViewer) -> Unit), BFResult<BFResponse<CurationViewer>>>> {
    override suspend fun emit(value: Pair<((CurationViewer) -> Unit), BFResult<BFResponse<CurationViewer>>>) {
        val (block, result) = value
        when (result) {
            is BFResult.Loading -> {

            }

            is BFResult.Success -> {
                result.data.result?.let {
                    // Because the viewer is cached first, the callback can read
                    // viewerViewModel.curationViewer and get the same value it was passed.
                    activity.viewerViewModel.curationViewer = it
                    block.invoke(it)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
