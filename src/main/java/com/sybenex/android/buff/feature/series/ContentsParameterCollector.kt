/*
 * Turns a contents lookup result into a follow-up contents request. On success with a non-null
 * body, the view model's getContents is called with that result plus the series, type, image
 * position and secret-payment flag carried alongside it. Loading is ignored, and other results go
 * to the shared error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.ContentsResultParameter
import kotlinx.coroutines.flow.FlowCollector

class ContentsParameterCollector(
    private val activity: ViewerActivity
): FlowCollector<ContentsResultParameter> {
    override suspend fun emit(value: ContentsResultParameter) {
        val seriesIdx = value.seriesIdx
        val episodeIdx = value.episodeIdx
        val type = value.type
        val imagePosition = value.imagePosition
        val isSecretPaymentTarget = value.isSecretPaymentTarget
        when (val result = value.contentsResult) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                result.data.result?.let {
                    activity.viewerViewModel.getContents(seriesIdx, it, type, imagePosition, isSecretPaymentTarget)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
