package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent

/**
 * Delivers the result (code 300) with the given data and finishes the activity.
 */
class ResultFinisherB(private val data: Intent) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // The result is set before finish() so the caller receives it.
        activity.setResult(300, data)
        activity.finish()
    }
}
