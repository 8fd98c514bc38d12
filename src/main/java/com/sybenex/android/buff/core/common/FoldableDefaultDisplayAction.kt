/*
 * Fills the supplied DisplayMetrics from the activity's default display, using the older
 * WindowManager getMetrics path.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.util.DisplayMetrics

class FoldableDefaultDisplayAction(
    private val metrics: DisplayMetrics
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        it.windowManager.defaultDisplay.getMetrics(metrics)
    }
}
