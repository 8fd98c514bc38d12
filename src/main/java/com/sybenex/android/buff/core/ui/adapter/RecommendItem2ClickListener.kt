/*
 * Handles a tap on the recommendation at index 2: sends map and GA click logs, then passes a
 * FinishWithSeriesResult carrying that series' index to the context's isActivity.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog

internal class RecommendItem2ClickListener(
    private val context: Context,
    private val adapter: ViewerHorizontalAdapter,
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder
) : Function1<View,kotlin.Unit> {
    override fun invoke(it: View){
        BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "${adapter.seriesIdx}_${adapter.curationViewer?.recommend?.itemList?.get(2)?.seriesIdx}")
        BFGAClickLog.sendGAClickViewerLog(context, holder.binding.viewerRecommendTv.text.toString())
        val intent = Intent()
        // A null curation, recommend list or item gives seriesIdx 0 here, while the log above
        // prints null.
        intent.putExtra("seriesIdx", adapter.curationViewer?.recommend?.itemList?.get(2)?.seriesIdx ?: 0)
        // The extra is set before wrapping, so the callback returns it.
        context.isActivity(FinishWithSeriesResult(intent))
    }
}
