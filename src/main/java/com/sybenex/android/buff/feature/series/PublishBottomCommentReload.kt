package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus

/**
 * 댓글 수와 함께 하단 댓글 갱신 이벤트를 발행한다.
 */
internal suspend inline fun publishBottomCommentReload(commentCount: Int) {
    // The comment count reaches BottomCommentReload subscribers unchanged.
    EventBus.publish(BottomCommentReload(commentCount))
}
