/*
 * Sends a block-user request straight to the comment-user repository and returns that repository's
 * flow of results without transforming it.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostCommentsBlockUserUseCase @Inject constructor(
    private val repository: CommentUserRepository
) : FlowUseCase<PostCommentsBlockUseParameter, BFResult<BFResponse<BlockUsers.BlockUser>>>() {
    override fun execute(parameters: PostCommentsBlockUseParameter): Flow<BFResult<BFResponse<BlockUsers.BlockUser>>> {
        // Every parameter field is passed in declaration order, and the nullable commentType,
        // commentIdx and recommentIdx reach the repository as null when the caller left them
        // unset.
        return repository.postCommentsBlockUser(parameters.blockUserIdx,parameters.blockNickname,parameters.useType,parameters.commentType,parameters.commentIdx,parameters.recommentIdx)
    }

}
