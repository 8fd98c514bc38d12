/*
 * Comment screen contract: showComments takes the BFResponse-wrapped CommentVO, while addItems
 * gets a bare CommentVO and registerComment gets a RegisterComment.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.CommentVO
import com.sybenex.android.buff.model.vo.RegisterComment
import com.sybenex.android.buff.model.vo.common.BFResponse

object CommentsView {
    interface View: MainContract.View{
        fun showComments(response: BFResponse<CommentVO>)
        fun addItems(response: CommentVO)
        fun registerComment(response: RegisterComment)
    }
}
