/*
 * Callback that hides the activity's reply input layout; the reply-level block collector hands it
 * to the adapter.
 */
package com.sybenex.android.buff.feature.series

class ReCommentActivityEnableRecommentBlockHideInputCallback(private val activity: ReCommentActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onVisibilityChangedRecommentInputLayout(false)
    }
}
