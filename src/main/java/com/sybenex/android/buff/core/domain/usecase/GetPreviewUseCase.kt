/*
 * Wraps the repository's preview lookup in a FlowUseCase, so callers pass one PreviewerParameter
 * instead of separate indexes.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.PreviewerRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PreviewerVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPreviewUseCase @Inject constructor(
    val repository: PreviewerRepository
) : FlowUseCase<PreviewerParameter, BFResult<BFResponse<PreviewerVO>>>() {

    override fun execute(parameters: PreviewerParameter): Flow<BFResult<BFResponse<PreviewerVO>>> {
        // The arguments go in by position, series index first and then episode index, and the
        // repository's flow is returned as is, without mapping.
        return repository.getPreview(parameters.seriesIdx, parameters.episodeIdx)
    }

}
