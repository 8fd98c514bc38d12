/*
 * Handles a tap on the horizontal viewer's bottom banner. It reads the banner at the adapter's
 * current bannerIndex, logs the click with that banner's idx, then opens a destination chosen by
 * the banner's link move type code. Nothing happens when the adapter has no banner list.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.series.SeriesHomeActivity

internal class ViewerHorizontalAdapterBannerClickListener(
    private val adapter: ViewerHorizontalAdapter,
    private val context: Context
) : Function1<View,kotlin.Unit> {

    override fun invoke(it: View){
        // The list and index are read at tap time, so the listener follows whatever the adapter
        // holds when clicked.
        adapter.bannerInfo?.let { bannerList->
            val thisBanner = bannerList[adapter.bannerIndex]
            // The click is logged before the code is checked, so banners with unhandled codes are
            // still logged.
            BFGAClickLog.sendGAClickViewerBottomBannerLog(context, thisBanner.idx)
            // Codes other than 1–6 are ignored. Codes 3, 5 and 6 are handled identically.
            when(thisBanner.linkMoveType.code){
                1->{
                    // Code 1 opens the series home screen with referenceIdx as the series number;
                    // linkUrl is not used.
                    val intent = Intent(context, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", thisBanner.referenceIdx)
                    context.startActivity(intent)
                }
                2->{
                    // For example, referenceIdx 42 gives "<home url>/events/42".
                    BFSchemeUtils.handleScheme(context, "${UserPreference.getHomeUrl(context)}/events/${thisBanner.referenceIdx}")
                }
                3->{
                    BFSchemeUtils.handleScheme(context, thisBanner.linkUrl)
                }
                4->{
                    // Passes linkUrl as the third argument with the in-app banner type, not as the
                    // plain scheme.
                    BFSchemeUtils.handleScheme(context, null, thisBanner.linkUrl, BFSchemeUtils.SchemeInAppType.INAPP_BANNER)
                }
                5->{
                    BFSchemeUtils.handleScheme(context, thisBanner.linkUrl)
                }
                6->{
                    BFSchemeUtils.handleScheme(context, thisBanner.linkUrl)
                }
            }
        }
    }
}
