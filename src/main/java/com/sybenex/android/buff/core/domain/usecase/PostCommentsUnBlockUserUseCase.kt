/*
 * Forwards an unblock request, identified by a single Int, to the comment-user repository and
 * returns the repository's flow without transforming it.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostCommentsUnBlockUserUseCase @Inject constructor(
    private val repository: CommentUserRepository
) : FlowUseCase<Int, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<JsonObject>>> {
        // The Int is passed through as given, with no validation here.
        return repository.postCommentsUnBlockUser(parameters)
    }

}
