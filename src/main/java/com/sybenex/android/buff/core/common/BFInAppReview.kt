/*
 * Shows the Google Play in-app review dialog for one Activity. The ReviewManager is built lazily
 * on first use. showGoogleRateDialog requests review info asynchronously and launches the review
 * flow with it only when that request succeeds.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.util.Log

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class BFInAppReview(private val activity: Activity) {
    private val TAG = "BFInAppReview"

    private val manager: ReviewManager by lazy { ReviewManagerFactory.create(activity) }

    fun showGoogleRateDialog() {
        Log.d(TAG, "showGoogleRateDialog() Call")
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            Log.d(TAG, "showGoogleRateDialog() request.addOnCompleteListener")
            // On failure nothing is shown and only a debug log is written; the flow's completion
            // listener also just logs.
            if(task.isSuccessful) {
                val info = task.result
                val flow = manager.launchReviewFlow(activity, info)
                flow.addOnCompleteListener { _ ->
                    Log.d(TAG, "showGoogleRateDialog() flow.addOnCompleteListener")
                }
            } else {
                Log.d(TAG, "showGoogleRateDialog() error")
            }
        }
    }
}
