/*
 * Returns result code 300 and the constructor's Intent to the caller, then finishes the activity.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent

internal class ViewerResultFinisherC(private val data: Intent) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.setResult(300, data)
        activity.finish()
    }
}
