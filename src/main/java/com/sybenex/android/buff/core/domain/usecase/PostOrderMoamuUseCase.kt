/*
 * Forwards a single Int to the run-buy repository's postOrderMoamu call and returns its flow,
 * whose payload is typed Any, with no checks here.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostOrderMoamuUseCase @Inject constructor(
    val repository: RunBuyRepository
) : FlowUseCase<Int, BFResult<BFResponse<Any>>>(){
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<Any>>> {
        return repository.postOrderMoamu(parameters)
    }

}
