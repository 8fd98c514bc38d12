/*
 * Callback that shows the activity's reply input layout; the reply-level unblock collector hands
 * it to the adapter.
 */
package com.sybenex.android.buff.feature.series

class ReCommentActivityDisableRecommentBlockShowInputCallback(private val activity: ReCommentActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onVisibilityChangedRecommentInputLayout(true)
    }
}
