/*
 * Handles a tap on the second similar-style recommendation by logging it, returning that entry's
 * seriesIdx in an Intent and finishing the Activity with code 300.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.isActivity

internal class SecondCurationClickListener(
    private val context: Context?,
    private val adapter: ViewerVerticalAdapter,
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        context?.let { ctx ->
            BFMapLog.sendMapLog(ctx, "비슷한그림체", "뷰어", "${adapter.seriesIdx}_${holder.curationInfo?.getOrNull(1)?.seriesIdx}")
            BFGAClickLog.sendGAClickViewerLog(ctx, adapter.curationTitle.orEmpty())
            val intent = Intent()
            // With getOrNull(1), a list shorter than two entries gives the fallback 0 here and
            // "null" in the log label, such as "12_null", instead of throwing.
            intent.putExtra("seriesIdx", holder.curationInfo?.getOrNull(1)?.seriesIdx ?: 0)
            ctx.isActivity { it.setResult(300, intent); it.finish() }
        }
    }
}
