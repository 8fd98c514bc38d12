/*
 * Wraps each result of a contents request, success or failure, in a ContentsResultParameter
 * carrying that request's series, episode, type, image position and secret-payment flag, then
 * emits it to the view model's contents-info flow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.ContentsResultParameter
import kotlinx.coroutines.flow.FlowCollector

class ContentsCollector(
    private val viewModel: ViewerViewModel,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val type: Int,
    private val imagePosition: Int,
    private val isSecretPaymentTarget: Boolean
) : FlowCollector<BFResult<BFResponse<Contents>>> {
    override suspend fun emit(value: BFResult<BFResponse<Contents>>) {
        // The result is passed on unchanged, so the flow's consumer must handle every result state
        // and use the carried fields to tell requests apart.
        viewModel._contentsInfo.emit(
            ContentsResultParameter(
                seriesIdx,
                episodeIdx,
                type,
                imagePosition,
                isSecretPaymentTarget,
                value
            )
        )
    }
}
