/*
 * Delegates paged listing, posting and deleting of reply comments to the remote data source. Every
 * call passes useType first, along with the parent comment index, so a reply is always addressed
 * through its parent comment.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteReCommentDataSource

import javax.inject.Inject

class ReCommentRepository @Inject constructor(
    private val reCommentDataSource: RemoteReCommentDataSource
) {
    /**
     * Here the parent commentIdx comes last, but it is second in the post and delete calls, so
     * keep positional order in mind when editing.
     */
    fun getReComments(useType: Int, offset: Int, limit: Int, commentIdx: Int) =
        reCommentDataSource.getReComments(useType, offset, limit, commentIdx)

    fun postRegisterReComment(useType: Int, commentIdx: Int, comment: String) =
        reCommentDataSource.postRegisterReComment(useType, commentIdx, comment)

    fun deleteReComment(useType: Int, commentIdx: Int, reCommentIdx: Int) =
        reCommentDataSource.deleteReComment(useType, commentIdx, reCommentIdx)
}
