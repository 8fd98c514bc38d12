/*
 * Hides the scroll guide layout and its Lottie view when the animation ends. The other animator
 * events are ignored, so a cancelled animation leaves both views visible.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

class ScrollGuideAnimatorListener(private val scrollGuideLayout : ConstraintLayout,
                                  private val lottieAnimationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        scrollGuideLayout.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
