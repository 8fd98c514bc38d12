/*
 * Posts a new comment on a board by forwarding the fields of a RegisterCommentParameter to
 * CommentRepository.postRegisterComment and returning its flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.RegisterComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostRegisterCommentUseCase @Inject constructor(val repository: CommentRepository) :
    FlowUseCase<RegisterCommentParameter, BFResult<BFResponse<RegisterComment>>>() {
    /**
     * No mapping, filtering or error handling happens here, so every BFResult the repository's
     * flow emits, success or failure, reaches the collector as it is.
     */
    override fun execute(parameters: RegisterCommentParameter): Flow<BFResult<BFResponse<RegisterComment>>> = repository.postRegisterComment(
        useType = parameters.useType,
        boardIdx = parameters.boardIdx,
        comment = parameters.comment,
    )
}
