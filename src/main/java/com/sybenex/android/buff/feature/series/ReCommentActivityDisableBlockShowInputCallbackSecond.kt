package com.sybenex.android.buff.feature.series

class ReCommentActivityDisableBlockShowInputCallbackSecond(private val activity: ReCommentActivity) :
    () -> Unit {
    /**
     * Shows the reply input again once a block is lifted.
     */
    override fun invoke() {
        activity.onVisibilityChangedRecommentInputLayout(true)
    }
}
