/*
 * Wraps comment moderation requests (block, unblock, report, reply like, and listing blocked
 * users) as cold flows. Each method builds a request body or query map from its arguments and
 * emits the single result of the matching RetrofitService call. Nothing runs until the flow is
 * collected, and each collection repeats the request. Anything thrown by the service call
 * propagates to the collector. The methods share no state beyond the injected service.
 */
package com.sybenex.android.buff.core.data.datasource

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class RemoteCommentUserDataSource @Inject constructor(
    val service: RetrofitService
) {

    public fun postCommentsBlockUser(
        blockUserIdx: Int,
        blockNickname: String,
        useType: Int,
        commentType: Int?,
        commentIdx: Int?,
        recommentIdx: Int?,
    ): Flow<BFResult<BFResponse<BlockUsers.BlockUser>>> = flow {
        mutableMapOf(
            "blockUserIdx" to blockUserIdx,
            "blockNickname" to blockNickname,
            "useType" to useType,
        ).apply {
            // Optional keys are added only when non-null, so a call with commentType, commentIdx
            // and recommentIdx all null sends just the three required keys.
            if (commentType != null)
                put("commentType", commentType)
            if (commentIdx != null)
                put("commentIdx", commentIdx)
            if (recommentIdx != null)
                put("recommentIdx", recommentIdx)

        }.also { body ->
            emit(service.postCommentsBlockUser(body))
        }
    }

    public fun postCommentsUnBlockUser(blockUserIdx: Int): Flow<BFResult<BFResponse<JsonObject>>> =
        flow {
            mapOf("blockUserIdx" to blockUserIdx).also { body ->
                emit(service.postCommentsUnBlockUser(body))
            }
        }

    public fun postReportComment(
        useType: Int,
        reportReason: Int,
        commentIdx: Int
    ): Flow<BFResult<BFResponse<JsonObject>>> =
        flow {
            // commentIdx is passed to the service as a separate argument rather than in the body,
            // so the body carries only useType and reportReason.
            mapOf(
                "useType" to useType,
                "reportReason" to reportReason
            ).also { body ->
                emit(service.postReportComment(commentIdx, body))
            }
        }

    public fun postReportRecomment(
        useType: Int,
        reportReason: Int,
        commentIdx: Int,
        recommentIdx: Int
    ): Flow<BFResult<BFResponse<JsonObject>>> =
        flow {
            mapOf(
                "useType" to useType,
                "reportReason" to reportReason
            ).also { body ->
                emit(service.postReportReComment(commentIdx, recommentIdx, body))
            }
        }

    public fun postReplyLike(
        useType: Int,
        commentIdx: Int,
        recommentIdx: Int
    ): Flow<BFResult<BFResponse<LikeComment>>> =
        flow {
            mapOf("useType" to useType).also { body ->
                emit(service.postReplyLike(commentIdx, recommentIdx, body))
            }
        }

    public fun getCommentsBlockUser(
        offset: Int?,
        limit: Int?
    ): Flow<BFResult<BFResponse<BlockUsers>>> =
        flow {
            mutableMapOf<String, Any>().apply {
                // Paging keys are sent only as a pair. If either value is null, both are dropped
                // and an empty map is sent; for example, offset 20 with limit null sends no paging
                // at all.
                if (offset != null && limit != null) {
                    put("offset", offset)
                    put("limit", limit)
                }
            }.also { params ->
                emit(service.getCommentsBlockUser(params))
            }
        }
}
