/*
 * Sends a like for a reply by forwarding useType, commentIdx and recommentIdx to
 * CommentUserRepository.postReplyLike.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.LikeComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostReplyLikeUseCase @Inject constructor(private val repository: CommentUserRepository) :
    FlowUseCase<ReplyLikeParameter, BFResult<BFResponse<LikeComment>>>() {
    /**
     * The repository receives both the parent comment index and the reply index, not recommentIdx
     * alone; the resulting LikeComment comes back wrapped in BFResponse inside BFResult.
     */
    override fun execute(parameters: ReplyLikeParameter): Flow<BFResult<BFResponse<LikeComment>>> = repository.postReplyLike(
        useType = parameters.useType,
        commentIdx = parameters.commentIdx,
        recommentIdx = parameters.recommentIdx
    )
}
