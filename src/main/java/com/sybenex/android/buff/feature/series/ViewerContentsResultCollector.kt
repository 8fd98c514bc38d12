/*
 * Unpacks a ContentsResultParameter for the viewer. When its contents request succeeds with a
 * body, the contents go to viewerViewModel.getContents along with the series, type, image position
 * and secret payment flag that came with them. Errors go to apiResultError, while loading and a
 * null body do nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.ContentsResultParameter

import kotlinx.coroutines.flow.FlowCollector

class ViewerContentsResultCollector(private val activity: ViewerActivity) : FlowCollector<ContentsResultParameter> {
    override suspend fun emit(value: ContentsResultParameter) {
        // These are copied out so that getContents receives the context the request was made with.
        val seriesIdx = value.seriesIdx
        val type = value.type
        val imagePosition = value.imagePosition
        val isSecretPaymentTarget = value.isSecretPaymentTarget

        when (val result = value.contentsResult) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                val contents = result.data.result
                if (contents != null) {
                    activity.viewerViewModel.getContents(
                        seriesIdx, contents,
                        type, imagePosition, isSecretPaymentTarget
                    )
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
