/*
 * Handles a tap on the recommendation at index 1: sends map and GA click logs, then finishes the
 * activity with result code 300 and that series' index.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog

internal class RecommendItem1ClickListener(
    private val context: Context,
    private val adapter: ViewerHorizontalAdapter,
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder
) : Function1<View,kotlin.Unit> {

    override fun invoke(it: View){
        // A null curation, list or item prints as null, so series 12 logs "12_null".
        BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "${adapter.seriesIdx}_${adapter.curationViewer?.recommend?.itemList?.get(1)?.seriesIdx}")
        BFGAClickLog.sendGAClickViewerLog(context, holder.binding.viewerRecommendTv.text.toString())
        val intent = Intent()
        // Falls back to 0 when any link in the chain is null, so the extra is always an Int.
        intent.putExtra("seriesIdx", adapter.curationViewer?.recommend?.itemList?.get(1)?.seriesIdx ?: 0)
        val f : (Activity) -> Unit = {
            it.setResult(300, intent)
            it.finish()
        }
        context.isActivity(f)
    }
}
