/*
 * Carries the inputs for blocking a comment author; the three comment-related fields default to
 * null when omitted.
 */
package com.sybenex.android.buff.core.domain.usecase

data class PostCommentsBlockUseParameter (
    val blockUserIdx : Int,
    val blockNickname : String,
    val useType : Int,
    val commentType : Int? = null,
    val commentIdx : Int? = null,
    val recommentIdx : Int? = null
)
