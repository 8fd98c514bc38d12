/*
 * Deletes a re-comment by sending useType, commentIdx and reCommentIdx by name to
 * ReCommentRepository.deleteReComment. The flow it returns is passed on unchanged, except that
 * FlowUseCase.invoke runs it on the IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.ReCommentRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteReComment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteReCommentUseCase @Inject constructor(
  val repository: ReCommentRepository
) : FlowUseCase<DeleteReCommentParameter, BFResult<BFResponse<DeleteReComment>>>() {

  override fun execute(parameters: DeleteReCommentParameter): Flow<BFResult<BFResponse<DeleteReComment>>> {
    return repository.deleteReComment(
      useType = parameters.useType,
      commentIdx = parameters.commentIdx,
      reCommentIdx = parameters.reCommentIdx
    )
  }

}
