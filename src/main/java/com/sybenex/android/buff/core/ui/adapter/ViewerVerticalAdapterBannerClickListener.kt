/*
 * On a click, logs the selected banner and opens the place its link-move code names. The code
 * reads the holder's bannerInfo and bannerIndex at click time, so it always uses the banner shown
 * at that moment. Code 1 opens a series home screen and code 2 opens an events address under the
 * home URL. Codes 3, 5 and 6 pass linkUrl to scheme handling, and code 4 passes it as an in-app
 * banner link.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.series.SeriesHomeActivity

/**
 * Because it implements (View) -> Unit, an instance can be passed wherever a click lambda is
 * expected.
 */
internal class ViewerVerticalAdapterBannerClickListener(
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
    private val context: Context?,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Nothing happens if bannerInfo is null. bannerIndex must lie within bannerInfo, because
        // indexing outside it fails. When context is null, the log and all navigation are skipped.
        holder.bannerInfo?.let { bannerInfo ->
            context?.let { ctx ->
                BFGAClickLog.sendGAClickViewerBottomBannerLog(
                    ctx,
                    bannerInfo[holder.bannerIndex].idx
                )
            }
            // Codes other than 1 to 6 only log the click. For example, code 2 with a referenceIdx
            // of 7 opens the home URL followed by /events/7.
            when (bannerInfo[holder.bannerIndex].linkMoveType.code) {
                1 -> {
                    // For code 1, referenceIdx is passed as the series index extra for
                    // SeriesHomeActivity.
                    val movingSeriesIdx = bannerInfo[holder.bannerIndex].referenceIdx
                    context?.let {
                        val intent = Intent(it, SeriesHomeActivity::class.java)
                        intent.putExtra("seriesIdx", movingSeriesIdx)
                        it.startActivity(intent)
                    }
                }
                2 -> {
                    val movingSeriesIdx = bannerInfo[holder.bannerIndex].referenceIdx
                    context?.let {
                        BFSchemeUtils.handleScheme(it, UserPreference.getHomeUrl(it) + "/events/$movingSeriesIdx")
                    }
                }
                3 -> {
                    context?.let {
                        BFSchemeUtils.handleScheme(
                            it, bannerInfo[holder.bannerIndex].linkUrl
                        )
                    }
                }
                // Unlike codes 3, 5 and 6, this passes linkUrl as the third argument, with null in
                // the second place and the INAPP_BANNER type.
                4 -> {
                    context?.let {
                        BFSchemeUtils.handleScheme(
                            it,
                            null,
                            bannerInfo[holder.bannerIndex].linkUrl,
                            BFSchemeUtils.SchemeInAppType.INAPP_BANNER
                        )
                    }
                }
                5 -> {
                    context?.let {
                        BFSchemeUtils.handleScheme(
                            it, bannerInfo[holder.bannerIndex].linkUrl
                        )
                    }
                }
                6 -> {
                    context?.let {
                        BFSchemeUtils.handleScheme(
                            it, bannerInfo[holder.bannerIndex].linkUrl
                        )
                    }
                }
            }
        }
    }
}
