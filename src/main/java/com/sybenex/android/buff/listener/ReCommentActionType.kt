/*
 * The three actions passed to OnReCommentEventListener.reCommentActions: delete, like, report.
 */
package com.sybenex.android.buff.listener

enum class ReCommentActionType {
    DELETE,
    LIKE,
    REPORT
}
