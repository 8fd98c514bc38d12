/*
 * Posts a reply to an existing comment, forwarding useType, commentIdx and the reply text from
 * RegisterReCommentParameter to ReCommentRepository.postRegisterReComment.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.ReCommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.RegisterReComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostRegisterReCommentUseCase @Inject constructor(val repository: ReCommentRepository) :
    FlowUseCase<RegisterReCommentParameter, BFResult<BFResponse<RegisterReComment>>>() {
    /**
     * Comment registration targets a board by boardIdx, but a reply is keyed by the parent
     * commentIdx; the repository's flow is returned as it is, so callers see its results directly.
     */
    override fun execute(parameters: RegisterReCommentParameter): Flow<BFResult<BFResponse<RegisterReComment>>> = repository.postRegisterReComment(
        useType = parameters.useType,
        commentIdx = parameters.commentIdx,
        comment = parameters.comment,
    )
}
