/*
 * Supplies the pages of a looping banner pager. Each page is an image that Glide loads from the
 * CDN base joined to the banner's tablet or mobile path. A tap logs analytics according to mType
 * and the saved home type, then opens the banner's link. The banner list and the isInfinite flag
 * go straight to LoopingPagerAdapter, which calls inflateView and bindView with an index into
 * mBanners.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutMoreBannerItemBinding
import org.json.JSONObject

/**
 * mType chooses the click logging: more and wide are handled, and any other value logs nothing.
 * HomeBannerSetter passes wide with isInfinite true.
 */
class InfinitePagerAdapter(
    private val mContext: Context,
    private val mBanners: List<Banner.BannerItem>,
    isInfinite: Boolean,
    private val mRequestManager: RequestManager,
    private val mType: String,
) : LoopingPagerAdapter<Banner.BannerItem>(mBanners, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        // The binding is created only to reach the inflated root; bindView then finds the image
        // view by id.
        return LayoutMoreBannerItemBinding.bind(
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_more_banner_item,
                container,
                false
            )
        ).root
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val imageView = convertView.findViewById<ImageView>(R.id.moreBannerImageView)
        val banner: Banner.BannerItem = mBanners[listPosition]
        val mobileUrl = banner.imageUrlMobile
        // Tablets use imageUrl and phones imageUrlMobile; either is joined to the CDN base by
        // plain string concatenation.
        val imageUrl = if (BFUtils.isTablet(mContext)) banner.imageUrl else mobileUrl
        mRequestManager
            .asBitmap()
            .load(BFUtils.getCDNUrl(mContext) + imageUrl)
            .into(imageView)
        // A new listener replaces the old one on each bind, so a tap always acts on the banner
        // bound last.
        convertView.setOnClickListener {
            // Whatever branch runs, runBannerLink is called after the logging.
            when (mType) {
                "more" -> {
                    BFGAClickLog.sendGAClickMoreBannerLog(mContext, banner.idx)
                }

                "wide" -> {
                    BFGAClickLog.sendGAClickWideBannerLog(mContext, banner.idx)

                    // The home type is read at tap time. A type other than webtoon or novel gets
                    // only the GA log.
                    if (UserPreference.getHomeType(mContext) == "webtoon") {
                        var referenceId: Int? = null
                        // linkMoveType 1 passes referenceIdx as the AI log reference and labels
                        // the map log as a work. Type 2 labels it as a promotion and passes no
                        // reference. Other codes send no map log.
                        if (banner.linkMoveType.code == 1) {
                            referenceId = banner.referenceIdx
                            BFMapLog.sendMapLog(
                                mContext,
                                "배너",
                                "웹툰홈",
                                "띠배너_작품_" + banner.referenceIdx
                            )
                        } else if (banner.linkMoveType.code == 2) {
                            BFMapLog.sendMapLog(
                                mContext,
                                "배너",
                                "웹툰홈",
                                "띠배너_프로모션_" + banner.referenceIdx
                            )
                        }
                        // The extra AI log parameters are a JSON object holding title and
                        // bannerIdx; referenceId stays null unless linkMoveType is 1.
                        JSONObject(
                            mapOf(
                                Pair<String, Any?>("title", banner.title),
                                Pair<String, Any?>("bannerIdx", banner.idx)
                            )
                        ).toString().let { params ->
                            BFAILog.getInstance().sendClickLog(
                                mContext,
                                "home",
                                listOf("홈", "웹툰", "띠배너"),
                                referenceId,
                                null,
                                params
                            )
                        }
                    } else if (UserPreference.getHomeType(mContext) == "novel") {
                        // Same logging as the webtoon branch, using the novel home labels.
                        var referenceId: Int? = null
                        if (banner.linkMoveType.code == 1) {
                            referenceId = banner.referenceIdx
                            BFMapLog.sendMapLog(
                                mContext,
                                "배너",
                                "웹소설홈",
                                "띠배너_작품_" + banner.referenceIdx
                            )
                        } else if (banner.linkMoveType.code == 2) {
                            BFMapLog.sendMapLog(
                                mContext,
                                "배너",
                                "웹소설홈",
                                "띠배너_프로모션_" + banner.referenceIdx
                            )
                        }
                        JSONObject(
                            mapOf(
                                Pair<String, Any?>("title", banner.title),
                                Pair<String, Any?>("bannerIdx", banner.idx)
                            )
                        ).toString().let { params ->
                            BFAILog.getInstance().sendClickLog(
                                mContext,
                                "home",
                                listOf("홈", "웹소설", "띠배너"),
                                referenceId,
                                null,
                                params
                            )
                        }
                    }
                }

                else -> {}
            }
            BFSchemeUtils.runBannerLink(mContext, banner)
        }
    }
}
