/*
 * Reads, posts, deletes and likes comments on a board. Each request goes unchanged to the injected
 * remote data source, and its result Flow is returned. The useType argument travels with every
 * call, so the same methods serve whichever board kind the caller selects.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommentDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.RegisterComment

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CommentRepository @Inject constructor(
    private val remoteCommentDataSource: RemoteCommentDataSource
) {
    fun getComments(
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int
    ): Flow<BFResult<BFResponse<CommentVO>>> {
        // Arguments reach the data source in the order they arrive. sortType, offset and limit are
        // not validated here, so paging rules rest with the caller or the server.
        return remoteCommentDataSource.getComments(
            useType,
            sortType,
            offset,
            limit,
            boardIdx
        )
    }

    fun postRegisterComment(
        useType: Int,
        boardIdx: Int,
        comment: String
    ): Flow<BFResult<BFResponse<RegisterComment>>> {
        return remoteCommentDataSource.postRegisterComment(
            useType,
            boardIdx,
            comment
        )
    }

    fun deleteComment(
        commentIdx: Int,
        useType: Int
    ): Flow<BFResult<BFResponse<DeleteComment>>> {
        // Here the comment index comes before useType, while postRegisterComment puts useType
        // first, so check the argument order when calling.
        return remoteCommentDataSource.deleteComment(
            commentIdx,
            useType
        )
    }

    fun postLikeComment(
        commentIdx: Int,
        useType: Int
    ): Flow<BFResult<BFResponse<LikeComment>>> {
        return remoteCommentDataSource.postLikeComment(
            commentIdx,
            useType
        )
    }
}
