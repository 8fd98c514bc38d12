package com.sybenex.android.buff.feature.home

import android.view.animation.Animation

/**
 * Ends the fade-in after a reload; later loads rebuild the list without the fade until a refresh
 * asks for it again.
 */
internal class HomeReloadAlphaAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        HomeFragment.isShowHomeRefreshAnimation = false
    }
}
