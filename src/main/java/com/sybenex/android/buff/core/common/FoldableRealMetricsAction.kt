/*
 * Writes the activity display's real size into the supplied DisplayMetrics; if the display is
 * null, the metrics are left unchanged.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.util.DisplayMetrics

class FoldableRealMetricsAction(
    private val metrics: DisplayMetrics
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        it.display?.getRealMetrics(metrics)
    }

}
