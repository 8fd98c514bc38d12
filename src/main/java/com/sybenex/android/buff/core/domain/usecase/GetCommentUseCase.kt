/*
 * Loads a page of comments by unpacking a CommentParameter into the comment repository's call and
 * returning the resulting flow of BFResult-wrapped CommentVO unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCommentUseCase @Inject constructor(val repository: CommentRepository) : FlowUseCase<CommentParameter, BFResult<BFResponse<CommentVO>>>() {
    override fun execute(parameters: CommentParameter): Flow<BFResult<BFResponse<CommentVO>>> {
        // The arguments go by position in the order useType, sortType, offset, limit, boardIdx, so
        // this order must match the repository signature.
        return repository.getComments(parameters.useType, parameters.sortType, parameters.offset, parameters.limit, parameters.boardIdx)
    }
}
