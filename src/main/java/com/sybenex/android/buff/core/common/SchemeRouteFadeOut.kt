/*
 * Gives the passed activity the platform fade-in and fade-out transition for its pending screen
 * switch.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity

internal object SchemeRouteFadeOut : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
