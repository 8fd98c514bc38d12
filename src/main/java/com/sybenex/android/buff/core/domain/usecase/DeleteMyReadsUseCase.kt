/*
 * Passes a list of Int values unchanged to MyReadRepository.deleteMyReads in a single call, with
 * no check for empty or duplicate entries. The BFResponse body is typed Any.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyReadRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteMyReadsUseCase @Inject constructor(
  val repository: MyReadRepository
) : FlowUseCase<List<Int>, BFResult<BFResponse<Any>>>() {

  override fun execute(parameters: List<Int>): Flow<BFResult<BFResponse<Any>>> {
    return repository.deleteMyReads(parameters)
  }

}
