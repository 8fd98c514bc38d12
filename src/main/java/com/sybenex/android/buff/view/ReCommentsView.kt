/*
 * Declares the callbacks a screen implements to receive reply-comment results: the first page,
 * further pages, like changes, a newly registered reply, and the end of delete and report actions.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.activity.ReCommentActivity
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.ReComments
import com.sybenex.android.buff.model.vo.RegisterReComment
import com.sybenex.android.buff.model.vo.common.BFResponse

object ReCommentsView {
    interface View : MainContract.View {
        /**
         * Unlike addItems, this also takes the reply-comment type, so the first display can depend
         * on it.
         */
        fun showReComments(recomments: BFResponse<ReComments>, type: ReCommentActivity.ReCommentType)
        fun addItems(response: BFResponse<ReComments>)
        /**
         * likedScore is nullable, so implementers must handle a missing score.
         */
        fun addLikedScore(isLiked: Boolean, likedScore: Int?)
        fun registerReComment(response: RegisterReComment)
        fun completeDelete()
        fun completeReport()
    }
}
