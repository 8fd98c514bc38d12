/*
 * When invoked, this callback makes the activity's reply input layout visible again; the unblock
 * collector gives it to the adapter.
 */
package com.sybenex.android.buff.feature.series

class ReCommentActivityDisableBlockShowInputCallback(private val activity: ReCommentActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onVisibilityChangedRecommentInputLayout(true)
    }
}
