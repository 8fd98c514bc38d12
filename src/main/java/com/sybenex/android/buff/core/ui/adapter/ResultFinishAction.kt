/*
 * Finishes the activity with the stored intent and result code RESULT_CANCELED + 300, which is
 * 300.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent

class ResultFinishAction(private val data: Intent) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.setResult(Activity.RESULT_CANCELED + 300, data)
        activity.finish()
    }
}
