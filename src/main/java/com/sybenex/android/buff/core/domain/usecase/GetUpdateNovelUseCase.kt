/*
 * Wraps UpdateNovelRepository.getUpdateNovel as a FlowUseCase whose result carries a List of
 * UpdateNovel inside BFResponse.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.UpdateNovelRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdateNovel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUpdateNovelUseCase @Inject constructor(
    val repository: UpdateNovelRepository
) : FlowUseCase<UpdateNovelParameter, BFResult<BFResponse<List<UpdateNovel>>>>() {
    override fun execute(parameters: UpdateNovelParameter): Flow<BFResult<BFResponse<List<UpdateNovel>>>> {
        // Only offset and limit are used; an empty list is passed through like any other result.
        return repository.getUpdateNovel(parameters.offset, parameters.limit)
    }
}
