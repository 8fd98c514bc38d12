package com.sybenex.android.buff.eventbus

/**
 * Immutable event holding a single comment count, with value-based equality.
 */
data class BottomCommentReload(val commentCount: Int)
