/*
 * Animator listener that, 300 ms after the scroll guide animation ends, attaches a 300 ms fade
 * from 0.9 to 0 alpha to the guide view and makes it invisible. The start, repeat and cancel
 * callbacks do nothing.
 */
package com.sybenex.android.buff.activity

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation

import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R

/**
 * Fades out and hides the scroll guide animation shortly after it ends.
 *
 */
class ShowActionScrollListener1 (private val activity: ViewerActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        // Handler() binds to the calling thread's looper, so the delayed block runs on the thread
        // that delivered onAnimationEnd.
        Handler().postDelayed({
            val anim = AlphaAnimation(0.9f, 0f)
            anim.duration = 300
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).animation = anim
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).visibility = View.INVISIBLE
        }, 300)
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
