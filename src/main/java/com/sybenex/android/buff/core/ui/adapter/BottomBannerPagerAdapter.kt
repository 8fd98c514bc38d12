/*
 * Supplies the pages of a looping banner pager. Each page is inflated from a layout and shows the
 * banner's image, loaded with Glide from the CDN base URL plus the banner's imageUrl. A tap first
 * clears any stored episode follow-up data, then branches on location. For "game" it logs the
 * click and opens the banner's link. For any other location it sends three click logs and, if the
 * context is an Activity, returns the tapped banner as the activity result and finishes that
 * activity.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner.BannerItem
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutBottomBannerItemBinding
import com.sybenex.android.buff.feature.home.BottomBannerActivity
import com.sybenex.android.buff.isActivity
import org.json.JSONObject

class BottomBannerPagerAdapter(
    var mContext: Context,
    private val banners: List<BannerItem>,
    private val location: String,
    isInfinite: Boolean,
    var requestManager: RequestManager,
) : LoopingPagerAdapter<BannerItem>(banners, isInfinite) {
    /**
     * Points only at the most recently inflated page, so bindView does not use it. It finds the
     * views on the page it is given instead.
     */
    lateinit var binding: LayoutBottomBannerItemBinding

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        binding = LayoutBottomBannerItemBinding.bind(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.layout_bottom_banner_item, container, false)
        )
        return binding.root
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val bgLayout: FrameLayout = convertView.findViewById(R.id.bannerBackgroundLayout)
        val imageView: ImageView = convertView.findViewById(R.id.bannerImageView)
        // listPosition indexes the same banners list that was handed to LoopingPagerAdapter, so it
        // must be a real list index.
        val banner = banners[listPosition]
        // When BFUtils.getInfo() is null, no image load starts, and the ImageView keeps whatever
        // it showed before.
        if (BFUtils.getInfo() != null) {
            requestManager
                .asBitmap()
                .load(
                    BFUtils.getCDNUrl(mContext) + banner.imageUrl
                )
                .into(imageView)
        }

        bgLayout.setOnClickListener {
            val data: Map<String, String>? = UserPreference.getEpisodeFollowUpData(mContext)
            // The stored follow-up data is cleared only when it exists and is non-empty, by
            // writing null to all five fields.
            if (data != null && data.isNotEmpty()) {
                UserPreference.setEpisodeFollowUpData(
                    mContext, null, null,
                    null, null, null
                )
            }
            // Exact, case-sensitive match. Every other value, including an empty string, takes the
            // home branch.
            if (location == "game") {
                BFGAClickLog.sendGAClickGameTopBannerLog(mContext, banner.idx)
                BFSchemeUtils.runBannerLink(mContext, banner)
            } else {
                BFGAClickLog.sendGAClickHomeBannerLog(mContext, banner.idx)
                // Sends a map log with two fixed labels and a "title_idx" value, made by joining
                // banner.title and banner.idx with an underscore.
                BFMapLog.sendMapLog(
                    mContext,
                    "\uc9c4\uc785\ubc30\ub108",
                    "\uc9c4\uc785\ubc30\ub108",
                    banner.title + "_" + banner.idx
                )
                // Sends the click to the "home" screen log with a two-label path. The extra
                // payload is a JSON string with the keys "title" and "bannerIdx".
                BFAILog.getInstance()
                    .sendClickLog(
                        mContext,
                        "home",
                        listOf(
                            "\ud648",
                            "\uc9c4\uc785\ubc30\ub108"
                        ),
                        null,
                        null,
                        JSONObject(
                            mapOf(
                                "title" to banner.title,
                                "bannerIdx" to banner.idx,
                            )
                        ).toString()
                    )

                // The block runs only when mContext is an Activity. The caller reads result code
                // BANNER_CLICKED and the banner stored under the "banner" extra.
                isActivity(mContext) {
                    val intent = Intent()
                    intent.putExtra("banner", banner)
                    it.setResult(BottomBannerActivity.BANNER_CLICKED, intent)
                    it.finish()
                }
            }
        }
    }
}
