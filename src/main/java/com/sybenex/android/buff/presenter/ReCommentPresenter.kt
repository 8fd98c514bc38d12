/*
 * Declares operations on one comment, each identified by useType and commentIdx. They cover
 * liking, deleting, reporting with an integer reason, and fetching or registering replies paged by
 * offset and limit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.activity.ReCommentActivity
import com.sybenex.android.buff.contract.MainContract

object ReCommentPresenter {
    interface Presenter : MainContract.Presenter {
        fun addLike(context: Context, useType: Int, commentIdx: Int)
        fun deleteComment(context: Context, useType: Int, commentIdx: Int)
        /**
         * The type parameter is an enum nested in ReCommentActivity, which ties this contract to
         * that activity class.
         */
        fun getReComments(context: Context, useType: Int, offset: Int, limit: Int, commentIdx: Int, type: ReCommentActivity.ReCommentType)
        fun registerReComments(context: Context, useType: Int, offset: Int, limit: Int, commentIdx: Int, comment: String)
        fun reportComment(context: Context, useType: Int, reportReason: Int, commentIdx: Int)
    }
}
