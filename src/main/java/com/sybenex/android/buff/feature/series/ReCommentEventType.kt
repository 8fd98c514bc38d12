/*
 * Event codes the reply screen puts in its result intent under "ReCommentEventType".
 */
package com.sybenex.android.buff.feature.series

enum class ReCommentEventType(val value: Int) {
    Refresh(100),
    EnableBlock(200),
    DisableBlock(300),
    Report(400)
}
