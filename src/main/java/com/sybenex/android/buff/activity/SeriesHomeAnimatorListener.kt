/*
 * Implements Animator.AnimatorListener with four empty callbacks, so attaching it leaves an
 * animation's behaviour unchanged.
 */
package com.sybenex.android.buff.activity

import android.animation.Animator

class SeriesHomeAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
