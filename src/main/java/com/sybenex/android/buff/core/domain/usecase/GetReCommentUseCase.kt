/*
 * Fetches ReComments through the repository by unpacking a ReCommentParameter into use type,
 * offset, limit and comment index.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.ReCommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ReComments

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetReCommentUseCase @Inject constructor(
    val repository: ReCommentRepository
) : FlowUseCase<ReCommentParameter, BFResult<BFResponse<ReComments>>>() {

    override fun execute(parameters: ReCommentParameter): Flow<BFResult<BFResponse<ReComments>>> {
        // The four values go in by position in this order, so it must match the repository's
        // parameter list; the flow comes back without mapping.
        return repository.getReComments(
            parameters.useType,
            parameters.offset,
            parameters.limit,
            parameters.commentIdx
        )
    }
}
