/*
 * Callback that calls finish on whatever Activity it is handed.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity

internal object FinishActivityAction : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        it.finish()
    }
}
