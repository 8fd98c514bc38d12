/*
 * Handles a tap on the first similar-style recommendation under the viewer: logs it, puts the
 * first curation's seriesIdx in a result Intent and closes the Activity with code 300.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.isActivity

class FirstCurationClickListener(
    private val context: Context?,
    private val adapter: ViewerVerticalAdapter,
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder
) : (View) -> Unit {
    override fun invoke(v: View) {
        context?.apply {
            // With adapter.seriesIdx 12 and a null curationInfo, the label reads "12_null".
            BFMapLog.sendMapLog(this, "비슷한그림체", "뷰어", "${adapter.seriesIdx}_${holder.curationInfo?.get(0)?.seriesIdx}")
            BFGAClickLog.sendGAClickViewerLog(this, adapter.curationTitle ?: "")
            val data = Intent()
            data.putExtra("seriesIdx", holder.curationInfo?.get(0)?.seriesIdx ?: 0)
            // RESULT_CANCELED is 0, so the code sent is 300, matching the other curation
            // listeners.
            isActivity { activity ->
                activity.setResult(Activity.RESULT_CANCELED + 300, data)
                activity.finish()
            }
        }
    }
}
