/*
 * Wraps each comment-related call on the injected RetrofitService in a cold Flow. Each Flow packs
 * its arguments into a parameter map and emits the one result the service returns. Nothing is sent
 * until the Flow is collected, and each collection sends a new request. Apart from the service, no
 * state is kept between calls.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.RegisterComment
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteCommentDataSource @Inject constructor(val service: RetrofitService) {

    fun getComments(
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int
    ): Flow<BFResult<BFResponse<CommentVO>>> = flow {

        // Keys must match the parameter names the service expects. All five are always sent, even
        // when offset or limit is zero.
        val map = mutableMapOf(
            "useType" to useType,
            "sortType" to sortType,
            "offset" to offset,
            "limit" to limit,
            "boardIdx" to boardIdx
        )

        emit(service.getComments(map))
    }

    fun postRegisterComment(
        useType: Int,
        boardIdx: Int,
        comment: String
    ): Flow<BFResult<BFResponse<RegisterComment>>> =
        flow {
            val map = mapOf(
                "useType" to useType,
                "boardIdx" to boardIdx,
                "comment" to comment
            )

            emit(service.postRegisterComments(map))
        }

    fun deleteComment(
        commentIdx: Int,
        useType: Int
    ): Flow<BFResult<BFResponse<DeleteComment>>> = flow {
        val map = mapOf("useType" to useType)
        // commentIdx goes to the service as its own argument, so the map holds only useType.
        emit(service.deleteComment(commentIdx, map))
    }

    fun postLikeComment(
        commentIdx: Int,
        useType: Int
    ): Flow<BFResult<BFResponse<LikeComment>>> = flow {
        val map = mapOf("useType" to useType)
        emit(service.postAddLike(commentIdx, map))
    }
}
