/*
 * Loads the blocked-user list from the comment user repository, using the offset and limit carried
 * in GetCommentsBlockUserParameter, and returns that flow without change.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCommentsBlockUserUseCase @Inject constructor(private val repository: CommentUserRepository) : FlowUseCase<GetCommentsBlockUserParameter, BFResult<BFResponse<BlockUsers>>>() {
    override fun execute(parameters: GetCommentsBlockUserParameter): Flow<BFResult<BFResponse<BlockUsers>>> {
        // Nulls from the parameter's defaults are passed straight through; no page size is filled
        // in here.
        return repository.getCommentsBlockUser(parameters.offset, parameters.limit)
    }
}
