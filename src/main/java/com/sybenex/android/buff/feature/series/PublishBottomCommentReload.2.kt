package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus

/**
 * The receiver is unused, and every BottomCommentReload subscriber gets the count.
 */
internal suspend fun ViewerActivity.publishBottomCommentReload(commentCount: Int) {
    EventBus.publish(BottomCommentReload(commentCount))
}
