/*
 * Declares a comment contract whose two operations share the useType, sortType, offset, limit and
 * boardIdx parameters; registerComments takes the comment text in place of getType.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object CommentPresenter {
    interface Presenter : MainContract.Presenter {
        fun getComments(context: Context, useType: Int, sortType: Int, offset: Int, limit: Int, boardIdx: Int, getType: Int)
        fun registerComments(context: Context, useType: Int, sortType: Int, offset: Int, limit: Int, boardIdx: Int, comment: String)
    }
}
