/*
 * Overrides the given activity's pending transition with the platform fade-in and fade-out
 * animations.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity

internal object StartActivityForResultFadeOut : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
