/*
 * Likes a comment by reading the comment index and use type from a DeleteCommentParameter and
 * forwarding them to the comment repository, returning its flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.LikeComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostLikeCommentUseCase @Inject constructor(
    val repository: CommentRepository
) : FlowUseCase<DeleteCommentParameter, BFResult<BFResponse<LikeComment>>>() {
    override fun execute(parameters: DeleteCommentParameter): Flow<BFResult<BFResponse<LikeComment>>> {
        // Only commentIdx and useType are read from the parameter, in that order.
        return repository.postLikeComment(parameters.commentIdx,parameters.useType)
    }

}
