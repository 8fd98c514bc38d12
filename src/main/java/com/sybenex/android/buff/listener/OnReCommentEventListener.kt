/*
 * Receives a ReCommentActionType action, and a deletion with its Int position.
 */
package com.sybenex.android.buff.listener

interface OnReCommentEventListener {

    fun reCommentActions(type: ReCommentActionType)

    fun onDeletedReComment(position: Int)

}
