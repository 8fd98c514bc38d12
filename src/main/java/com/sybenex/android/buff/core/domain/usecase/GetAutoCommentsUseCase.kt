/*
 * Looks up AutoComments through MainRepository using a single String parameter, passed through
 * unchanged. The result comes as a BFResult around a BFResponse, and the repository flow runs on
 * FlowUseCase's IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MainRepository
import com.sybenex.android.buff.core.model.AutoComments
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAutoCommentsUseCase @Inject constructor(
  private val repository: MainRepository
) : FlowUseCase<String, BFResult<BFResponse<AutoComments>>>() {
  override fun execute(parameters: String): Flow<BFResult<BFResponse<AutoComments>>> {
    return repository.getAutoComments(parameters)
  }

}
