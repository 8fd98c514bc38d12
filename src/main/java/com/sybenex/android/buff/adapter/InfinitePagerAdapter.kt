/*
 * Feeds banner items into a looping pager: each page inflates the banner layout, loads the banner
 * image from the CDN base URL through Glide, and gets a click handler. The type string passed at
 * construction chooses which analytics events a click sends: "more" banners send a GA log and a
 * map log, while "wide" banners also branch on the stored home type to send a map log and an AI
 * click log. Every click, whatever the type, ends by opening the banner's link.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

import org.json.JSONObject

class InfinitePagerAdapter(context: Context, banners: List<Banner.BannerItem>, isInfinite: Boolean, requestManager: RequestManager, type: String) :
    LoopingPagerAdapter<Banner.BannerItem>(context, banners, isInfinite) {

    private val mContext = context
    private val mBanners = banners
    private val mRequestManager = requestManager
    private val mType = type

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_more_banner_item, container, false)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {

        val item = mBanners[listPosition]
        val mobileImage = item.imageUrlMobile
        val isTablet = BFUtils.isTablet(context)

        // Tablets load item.imageUrl and other devices imageUrlMobile; either path is appended to
        // the CDN base string, so a phone gets the base followed by the mobile path.
        mRequestManager
            .asBitmap()
            .load(BFUtils.getCDNUrl(context) + if (isTablet) item.imageUrl else mobileImage)
            .into(convertView.findViewById<AppCompatImageView>(R.id.moreBannerImageView))

        convertView.setOnClickListener {
            // Types other than "more" and "wide" send no log at all but still run the link below.
            if (mType == "more") {
                BFGAClickLog.sendGAClickMoreBannerLog(context, item.idx)
                BFMapLog.sendMapLog(mContext, "click_more_banner", "curation", item.linkUrl)
            } else if (mType == "wide") {
                BFGAClickLog.sendGAClickWideBannerLog(context, item.idx)
                // Home types other than WEBTOON and NOVEL send only the GA log for a wide banner.
                if (UserPreference.getHomeType(context) == HomeFragment.HOME_MENU.WEBTOON) {
                    BFMapLog.sendMapLog(mContext, "click_curation_webtoon", "curation", "wide_banner", item.linkUrl)
                    var refIdx: Int? = null
                    // referenceIdx goes to the AI log only when linkMoveType code is 1; any other
                    // code sends null.
                    if (item.linkMoveType.code == 1) {
                        refIdx = item.referenceIdx
                    }
                    // The action list names main, webtoon and line banner, and the extra field is
                    // a JSON string holding the title and bannerIdx, such as
                    // {"title":"...","bannerIdx":7}.
                    BFAILog.getInstance().sendClickLog(
                        context,
                        "home",
                        listOf(BFAILog.ActionType.MAIN, BFAILog.ActionType.WEBTOON, BFAILog.ActionType.LINE_BANNER),
                        refIdx,
                        null,
                        JSONObject(
                            mapOf(
                                "title" to item.title,
                                "bannerIdx" to item.idx
                            )
                        ).toString()
                    )
                } else if (UserPreference.getHomeType(context) == HomeFragment.HOME_MENU.NOVEL) {
                    BFMapLog.sendMapLog(mContext, "click_curation_novel", "curation", "wide_banner", item.linkUrl)
                    var refIdx: Int? = null
                    if (item.linkMoveType.code == 1) {
                        refIdx = item.referenceIdx
                    }
                    BFAILog.getInstance().sendClickLog(
                        context,
                        "home",
                        listOf(BFAILog.ActionType.MAIN, BFAILog.ActionType.NOVEL, BFAILog.ActionType.LINE_BANNER),
                        refIdx,
                        null,
                        JSONObject(
                            mapOf(
                                "title" to item.title,
                                "bannerIdx" to item.idx
                            )
                        ).toString()
                    )
                }
            }
            // Runs after logging on every click, so the link opens even when no log branch
            // matched.
            BFSchemeUtils.runBannerLink(mContext, item)
        }
    }
}
