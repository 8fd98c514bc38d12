/*
 * Renders the wide banner strip of an ORIGINAL_ITEM home row once a Banner result arrives. It
 * filters the items by platform type, then does one of two things: if nothing remains it shows a
 * top margin, otherwise it builds an infinite InfinitePagerAdapter with a line-style page
 * indicator. It reads the adapter's context, listTypeCodeMap, homeMenuState and requestManager,
 * and writes the new pager adapter back to originalBandBannerAdapter. setData passes it to
 * getBannerEvent as the callback, so it runs whenever that event answers.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.EnumType

/**
 * Bound to one adapter and one row holder at creation, so the result is always drawn into that
 * holder's views.
 */
internal class HomeBannerSetter(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeViewHolder
) : (Banner) -> Unit {

    /**
     * bannerVO.banner is reassigned, so the caller's object holds the filtered list afterwards. An
     * item with null platformTypes counts as having none and is dropped.
     */
    override fun invoke(bannerVO: Banner) {
        // Keep only banners whose platform types include code 0 or 3
        bannerVO.banner = bannerVO.banner
            .filter { it: Banner.BannerItem ->
                it.platformTypes.orEmpty().find { platformType: EnumType -> platformType.code == 0 || platformType.code == 3 } != null
            }

        // With no banners left, the top margin shows only when listTypeCodeMap lacks the leading
        // row code (NEW_UP in novel mode, TODAY_UP otherwise) and also lacks NEXT_CONTENT_ITEM and
        // AI_IMAGE_RECOMMENT_ITEM. A null context or null map shows nothing.
        if (bannerVO.banner.isEmpty()) {
            if (adapter.context != null &&
                adapter.listTypeCodeMap != null
            ) {
                if (adapter.homeMenuState == "novel") {
                    if (!adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.NEW_UP) &&
                        !adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.NEXT_CONTENT_ITEM) &&
                        !adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.AI_IMAGE_RECOMMENT_ITEM)
                    )
                        holder.binding.homeListTopMargin.visibility = View.VISIBLE
                } else {
                    if (!adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.TODAY_UP) &&
                        !adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.NEXT_CONTENT_ITEM) &&
                        !adapter.listTypeCodeMap!!.containsKey(HomeListAdapter.AI_IMAGE_RECOMMENT_ITEM)
                    )
                        holder.binding.homeListTopMargin.visibility = View.VISIBLE
                }
            }
        } else {
            try {
                holder.binding.homeListBannerLayout.visibility = View.VISIBLE

                // On tablets the pager ratio becomes 1:0.12 (width to height), so a pager 1000 px
                // wide is 120 px tall.
                adapter.context?.let { context ->
                    if (BFUtils.isTablet(context)) {
                        (holder.binding.homeListBannerLoopingViewPager.layoutParams as ConstraintLayout.LayoutParams).let {
                            it.dimensionRatio = "1:0.12"

                            holder.binding.homeListBannerLoopingViewPager.layoutParams = it
                        }
                    }
                }
                // The pager gets a new InfinitePagerAdapter on each result, with looping on and
                // the wide click logging. The same object is stored on the adapter.
                holder.binding.homeListBannerLoopingViewPager.let { viewPager ->
                    adapter.context?.let { context ->
                        adapter.originalBandBannerAdapter = InfinitePagerAdapter(
                            context,
                            bannerVO.banner,
                            true,
                            adapter.requestManager,
                            "wide",
                        )
                        viewPager.adapter = adapter.originalBandBannerAdapter

                        // Each indicator segment is 16 dp by 2 dp. One LayoutParams object is
                        // shared by the highlighted and unselected delegates.
                        val indicatorWidth = BFLayoutUtils.dpToPx(context, 16f).toInt()
                        val indicatorHeight = BFLayoutUtils.dpToPx(context, 2f).toInt()

                        holder.binding.homeListBannerIndicator.let { layout ->
                            val param: FrameLayout.LayoutParams =
                                FrameLayout.LayoutParams(indicatorWidth, indicatorHeight)
                            layout.setHighlighterViewDelegate(
                                HighlighterViewDelegate(
                                    context,
                                    param
                                )
                            )
                            layout.setUnselectedViewDelegate(
                                UnselectedViewDelegate(
                                    context,
                                    param
                                )
                            )
                            // Pager progress moves the indicator through this holder's listener.
                            // The count is read from the pager after its adapter has been set.
                            viewPager.setOnIndicatorProgress(HomeViewHolderIndicatorScrollListener(holder))
                            layout.updateIndicatorCounts(viewPager.indicatorCount)

                            // A single banner keeps the pager visible but hides the indicator.
                            if (bannerVO.banner.size == 1) {
                                layout.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // An IllegalStateException from this setup is logged under the HomeListAdapter
                // tag, and the remaining steps are skipped. A null message logs an empty string.
                Log.e("HomeListAdapter", e.localizedMessage ?: "")
            }
        }
    }
}
