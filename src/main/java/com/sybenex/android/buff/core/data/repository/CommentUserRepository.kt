/*
 * Handles actions one user takes toward others in comment threads: blocking and unblocking,
 * reporting comments or replies, liking replies and listing blocked users. Each method passes its
 * arguments straight to the injected remote data source. Request shape and error handling
 * therefore come from that source and the shared BFResult wrapper.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommentUserDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.model.LikeComment

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CommentUserRepository @Inject constructor(
    private val remoteCommentUserDataSource: RemoteCommentUserDataSource
) {
    fun postCommentsBlockUser(
        blockUserIdx: Int,
        blockNickname: String,
        useType: Int,
        commentType: Int?,
        commentIdx: Int?,
        recommentIdx: Int?
    ): Flow<BFResult<BFResponse<BlockUsers.BlockUser>>> {
        // The three nullable indices are forwarded as given, so a block can be sent with or
        // without the comment and reply context.
        return remoteCommentUserDataSource.postCommentsBlockUser(
            blockUserIdx,
            blockNickname,
            useType,
            commentType,
            commentIdx,
            recommentIdx
        )
    }

    fun postCommentsUnBlockUser(blockUserIdx: Int): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteCommentUserDataSource.postCommentsUnBlockUser(blockUserIdx)
    }

    fun postReportComment(
        useType: Int,
        reportReason: Int,
        commentIdx: Int
    ): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteCommentUserDataSource.postReportComment(
            useType,
            reportReason,
            commentIdx
        )
    }

    /**
     * A reply report needs both the parent comment index and the reply index, whereas
     * postReportComment takes only the comment index.
     */
    fun postReportRecomment(
        useType: Int,
        reportReason: Int,
        commentIdx: Int,
        recommentIdx: Int
    ): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteCommentUserDataSource.postReportRecomment(
            useType,
            reportReason,
            commentIdx,
            recommentIdx
        )
    }

    fun postReplyLike(
        useType: Int,
        commentIdx: Int, // 대댓글 좋아요/좋아요 취소 대상 댓글의 고유 idx
        recommentIdx: Int // 좋아요/좋아요 취소 대상 대댓글의 고유 idx
    ): Flow<BFResult<BFResponse<LikeComment>>> {
        return remoteCommentUserDataSource.postReplyLike(
            useType,
            commentIdx,
            recommentIdx
        )
    }

    fun getCommentsBlockUser(
        offset: Int?,
        limit: Int?
    ): Flow<BFResult<BFResponse<BlockUsers>>> {
        // A null offset or limit is forwarded as is; no default page window is filled in here.
        return remoteCommentUserDataSource.getCommentsBlockUser(offset, limit)
    }
}
