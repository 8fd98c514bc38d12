/*
 * Deletes a comment by passing the useType and commentIdx of a DeleteCommentParameter to
 * CommentRepository.deleteComment. Invoking it runs that flow on FlowUseCase's default IO
 * dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteCommentUseCase @Inject constructor(
  val repository: CommentRepository
) : FlowUseCase<DeleteCommentParameter, BFResult<BFResponse<DeleteComment>>>() {

  override fun execute(parameters: DeleteCommentParameter): Flow<BFResult<BFResponse<DeleteComment>>> {
    // Named arguments keep useType and commentIdx matched to the repository's parameters, so a
    // change in field order cannot swap them.
    return repository.deleteComment(
      useType = parameters.useType,
      commentIdx = parameters.commentIdx
    )
  }

}
