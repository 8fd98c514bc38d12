/*
 * Hides the viewer's action-scroll Lottie view once its animator ends: 300 ms after the end
 * callback, it attaches a 300 ms fade from 0.9 to 0 alpha and sets the view invisible. Repeat,
 * cancel and start events are ignored.
 */
package com.sybenex.android.buff.activity

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R

/**
 * 액션 스크롤 애니메이션이 끝나면 호출되는 리스너
 */
class ActionScrollAnimationListener(
    private val activity: ViewerActivity
) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) {

        // The no-argument Handler binds to the looper of the thread that calls onAnimationEnd, so
        // the delayed block runs on that thread.
        val handler = Handler()
        handler.postDelayed({

            val disappearAnim = AlphaAnimation(0.9f, 0.0f)
            disappearAnim.duration = 300
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).animation =
                disappearAnim
            activity.findViewById<LottieAnimationView>(R.id.viewerActionScrollImageView).visibility =
                View.INVISIBLE

        }, 300)
    }

    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationStart(animation: Animator?) = Unit
}
