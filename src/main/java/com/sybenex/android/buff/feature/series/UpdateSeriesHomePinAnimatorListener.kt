/*
 * Implements every Animator.AnimatorListener callback with an empty body, so attaching it to an
 * animator changes nothing on start, end, repeat or cancel.
 */
package com.sybenex.android.buff.feature.series

import android.animation.Animator

// Listener with no actions on any animation event
class UpdateSeriesHomePinAnimatorListener : Animator.AnimatorListener {
    
    override fun onAnimationStart(animator: Animator) {
    
    }
    
    override fun onAnimationEnd(animator: Animator) {
    
    }
    
    override fun onAnimationRepeat(animator: Animator) {
    
    }
    
    override fun onAnimationCancel(animator: Animator) {
    
    }
}
