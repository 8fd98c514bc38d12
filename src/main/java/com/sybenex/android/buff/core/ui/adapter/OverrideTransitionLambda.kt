/*
 * Stateless singleton that replaces the activity's pending transition with the platform fade-in
 * and fade-out animations.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity

internal object OverrideTransitionLambda : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }
}
