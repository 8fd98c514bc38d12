/*
 * Finishes the given activity after setting result code 300 with the Intent supplied at
 * construction.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent

internal class FinishWithSeriesResult(
        private val data: Intent
) : Function1<Activity,kotlin.Unit> {

    override fun invoke(activity: Activity) {
        activity.setResult(300, data)
        activity.finish()
    }
}
