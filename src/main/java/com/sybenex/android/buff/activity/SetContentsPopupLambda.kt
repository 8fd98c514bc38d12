/*
 * Two-argument callback for the contents popup: code 0 logs a click event with the popup link, and
 * code 2 hands a series index back to the caller.
 */
package com.sybenex.android.buff.activity

import android.content.Intent

import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.util.BFMapLog

internal class SetContentsPopupLambda(private val activity: ViewerActivity, private val mResponse: Contents) :
        Function2<Int, Int, Unit> {
    override fun invoke(code: Int, seriesIdx: Int) {
        when (code) {
            0 -> BFMapLog.sendMapLog(activity, "click_contents_event_popup", "curation",
                    mResponse.popup?.linkUrl ?: "")

            // When seriesIdx is -1 nothing happens; otherwise result 300 carries seriesIdx to the
            // caller and the viewer closes. Other codes are ignored.
            2 -> if (seriesIdx != -1) {
                val intent = Intent()
                intent.putExtra("seriesIdx", seriesIdx)
                activity.setResult(300, intent)
                activity.finish()
            }
        }
    }
}
