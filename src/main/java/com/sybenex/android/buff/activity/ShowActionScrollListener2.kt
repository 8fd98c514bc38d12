/*
 * Same behaviour as the first scroll listener: once the guide animation ends, the guide view is
 * faded and hidden after a 300 ms delay, and the other callbacks are left empty.
 */
package com.sybenex.android.buff.activity

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation

import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R

class ShowActionScrollListener2 (private val activity: ViewerActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        Handler().postDelayed({
            val anim = AlphaAnimation(0.9f, 0f)
            anim.duration = 300
            // The view is looked up again inside the delayed block, so it reflects the activity's
            // layout at the moment the block runs.
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).animation = anim
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).visibility = View.INVISIBLE
        }, 300)    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
