/*
 * Fetches ApiInfo from CommonRepository with no input, wrapped in a BFResponse inside a BFResult.
 * The use case adds nothing except the IO dispatcher that FlowUseCase.invoke applies before the
 * caller collects.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.ApiInfo
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetApiInfoUseCase @Inject constructor(
  val repository: CommonRepository
) : FlowUseCase<Unit, BFResult<BFResponse<ApiInfo>>>() {
  override fun execute(parameters: Unit): Flow<BFResult<BFResponse<ApiInfo>>> {
    return repository.getApiInfo()
  }

}
