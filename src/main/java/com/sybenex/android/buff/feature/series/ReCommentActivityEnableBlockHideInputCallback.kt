/*
 * Callback that hides the activity's reply input layout; the block collector hands it to the
 * adapter.
 */
package com.sybenex.android.buff.feature.series

class ReCommentActivityEnableBlockHideInputCallback(private val activity: ReCommentActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onVisibilityChangedRecommentInputLayout(false)
    }
}
