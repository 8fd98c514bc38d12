/*
 * Exposes fetching, posting and deleting replies as cold Flows over the injected Retrofit service,
 * where each collection makes one service call and emits its single BFResult. Every function
 * passes the parent comment index to the service as its own argument and puts useType in the
 * parameter map.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteReComment
import com.sybenex.android.buff.core.model.ReComments
import com.sybenex.android.buff.core.model.RegisterReComment
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteReCommentDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getReComments(
        useType: Int,
        offset: Int,
        limit: Int,
        commentIdx: Int,

    ): Flow<BFResult<BFResponse<ReComments>>> {
        return flow {
            // offset and limit page the reply list alongside useType.
            val params = mutableMapOf<String, Int?>(
                "useType" to useType,
                "offset" to offset,
                "limit" to limit
            )
            emit(service.getReComments(commentIdx, params))
        }
    }

    fun postRegisterReComment(
        useType: Int,
        commentIdx: Int,
        comment: String
    ): Flow<BFResult<BFResponse<RegisterReComment>>> {
        return flow {
            // The reply text travels in the map, so its values mix Int and String.
            val params = mapOf(
                "useType" to useType,
                "comment" to comment
            )
            emit(service.postRegisterReComments(commentIdx, params))
        }
    }

    fun deleteReComment(
        useType: Int,
        commentIdx: Int,
        reCommentIdx: Int
    ): Flow<BFResult<BFResponse<DeleteReComment>>> {
        return flow {
            val params = mapOf(
                "useType" to useType
            )
            // The reply index goes beside the parent comment index as a separate argument, and the
            // map carries only useType.
            emit(service.deleteReComment(commentIdx, reCommentIdx, params))
        }
    }
}
