/*
 * Supplies the pages of a looping banner pager, where each page inflates a banner item layout,
 * loads the banner image through the supplied Glide RequestManager and sets a click handler on the
 * page's background layout. A click clears any stored episode follow-up data, opens the banner
 * link and then sends analytics logs chosen by `location`. Outside the "game" location it also
 * sends a click log and finishes the hosting Activity.
 */
package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

import org.json.JSONObject

class BottomBannerPagerAdapter(
    var mContext: Context,
    var banners: List<Banner.BannerItem>,
    var location: String,
    isInfinite: Boolean,
    var requestManager: RequestManager
) : LoopingPagerAdapter<Banner.BannerItem>(mContext, banners, isInfinite) {
    /**
     * attachToRoot is false, so the inflated item view itself is returned and attaching it to the
     * container is left to the pager.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(mContext).inflate(
            R.layout.layout_bottom_banner_item,
            container,
            false
        )
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // listPosition indexes `banners`, the same list given to the base class, so it must stay
        // within that list's size.
        val item = banners[listPosition]
        // The image request is made only when BFUtils.info is non-null; otherwise nothing is
        // loaded into the image view.
        BFUtils.info?.let {
            // The CDN base and item.imageUrl are joined by plain string concatenation, with no
            // separator added between them.
            requestManager.asBitmap().load(BFUtils.getCDNUrl(mContext) + item.imageUrl).into(
                convertView.findViewById<AppCompatImageView>(R.id.bannerImageView)
            )
        }
        // The listener is set again on every bind, replacing the earlier one, so each click uses
        // the item captured in this bind.
        convertView.findViewById<FrameLayout>(R.id.bannerBackgroundLayout)
            .setOnClickListener {
                if (mContext != null) {
                    val episodeFollowUpData = UserPreference.getEpisodeFollowUpData(mContext)
                    if (episodeFollowUpData != null && episodeFollowUpData.isNotEmpty()) {
                        UserPreference.setEpisodeFollowUpData(context, null, null, null, null)
                    }
                }
                BFSchemeUtils.runBannerLink(context, item)
                // Only the exact string "game" takes this branch; every other location value goes
                // to the home branch below.
                if (location == "game") {
                    BFGAClickLog.sendGAClickGameTopBannerLog(mContext, item.idx)
                    BFMapLog.sendMapLog(
                        context,
                        "click_game_banner",
                        "curation",
                        item.linkUrl
                    )
                } else {
                    BFGAClickLog.sendGAClickHomeBannerLog(mContext, item.idx)
                    BFMapLog.sendMapLog(
                        context,
                        "click_home_b_banner",
                        "curation",
                        item.linkUrl
                    )
                    // The extra payload is a JSON object holding the banner title and idx, passed
                    // on as a serialized string.
                    BFAILog.getInstance().sendClickLog(
                        context,
                        "home",
                        listOf(BFAILog.ActionType.MAIN, BFAILog.ActionType.BANNER),
                        null,
                        null,
                        JSONObject(
                            mapOf(
                                Pair("title", item.title),
                                Pair("bannerIdx", item.idx)
                            )
                        ).toString()
                    )
                    // The screen is closed only when the context is an Activity; with any other
                    // context the page stays open after the click.
                    if (mContext is Activity) {
                        val activity = mContext as Activity
                        activity.finish()
                    }
                }
            }
    }

}
