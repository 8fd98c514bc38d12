/*
 * Shows an entry banner as a looping, auto-scrolling pager with a bar indicator, using a tablet or
 * phone layout picked at creation. onCreate copies the chosen layout's close button, today-close
 * button, pager and indicator into shared nullable fields, so later code works the same for either
 * layout. It then reads the Banner from the intent, wires the clicks, starts the scroll observers
 * and builds the pager adapter. Each exit sets a companion result code before finishing with a
 * fade.
 */
package com.sybenex.android.buff.feature.home

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.BottomBannerPagerAdapter
import com.sybenex.android.buff.databinding.ActivityBottomBannerBinding
import com.sybenex.android.buff.databinding.ActivityBottomBannerTabletBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.StartScroll
import com.sybenex.android.buff.eventbus.StopScroll

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

class BottomBannerActivity : BaseActivity() {

    /**
     * Only the binding for the current device type is assigned and the other stays uninitialized,
     * so code outside the branch below uses the shared view fields.
     */
    private lateinit var mobileBinding: ActivityBottomBannerBinding
    private lateinit var tabletBinding: ActivityBottomBannerTabletBinding

    private var bannerCloseButton: View? = null
    private var bannerTodayCloseButton: View? = null
    /**
     * Set from the intent in onCreate; stays null when the extra or its "banner" entry is missing,
     * and then the pager gets no adapter.
     */
    var banner: Banner? = null
    var loopingViewPager: LoopingViewPager? = null
    private var indicator: CustomShapePagerIndicator? = null

    /**
     * Result codes for setResult: close and back press return 0, and the today-close button
     * returns 1.
     */
    companion object {
        val CLOSE_BUTTON_CLICK: Int = 0
        val TODAY_CLOSE_BUTTON_CLICK: Int = 1
        val BANNER_CLICKED: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so this call stays
        // above both branches.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)


        if (BFUtils.isTablet(this)) {
            //태블릿
            tabletBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_bottom_banner_tablet)
            bannerCloseButton = tabletBinding.tabletBottomBannerCloseButtonConstraintLayout
            bannerTodayCloseButton =
                tabletBinding.tabletBottomBannerTodayCloseButtonConstraintLayout
            loopingViewPager = tabletBinding.tabletBottomBannerLoopingViewpager
            indicator = tabletBinding.tabletBottomBannerCustomShapePagerIndicator
        } else {
            //모바일
            mobileBinding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_banner)
            bannerCloseButton = mobileBinding.bottomBannerCloseButtonTextview
            bannerTodayCloseButton = mobileBinding.bottomBannerTodayCloseButtonTextview
            loopingViewPager = mobileBinding.bottomBannerLoopingViewpager
            indicator = mobileBinding.bottomBannerCustomShapePagerIndicator
        }

        // The Banner comes nested in a Bundle stored under the "bundle" extra, not directly in the
        // intent.
        val bundle = intent.getBundleExtra("bundle")

        bundle?.let {
            banner = it.getParcelable("banner")
        }

        bannerCloseButton?.setOnClickListener {
            BFMapLog.sendMapLog(
                this@BottomBannerActivity,
                "진입배너",
                "진입배너",
                "닫기"
            )

            // The result is set before finish so the caller receives it; overridePendingTransition
            // right after finish replaces the default exit animation with a fade.
            setResult(CLOSE_BUTTON_CLICK)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        bannerTodayCloseButton?.setOnClickListener {
            BFMapLog.sendMapLog(
                this@BottomBannerActivity,
                "진입배너",
                "진입배너",
                "오늘 하루 보지 않기"
            )

            // Records the today-close choice under the "mainEnter" key in user preferences before
            // returning TODAY_CLOSE_BUTTON_CLICK.
            UserPreference.setTodayClose(
                this@BottomBannerActivity,
                "mainEnter"
            )

            setResult(TODAY_CLOSE_BUTTON_CLICK)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        scrollObservers()

        loopingViewPager?.run pager@{
            // Inside this block the receiver is the Banner, so the bare name banner resolves to
            // its banner list, the same list scrollObservers checks; the adapter is built only
            // when that list has items.
            banner?.run {
                if (banner.isNotEmpty()) {
                    adapter = BottomBannerPagerAdapter(
                        context,
                        banner,
                        "",
                        true,
                        Glide.with(this@pager)
                    )

                    indicator?.setHighlighterViewDelegate {
                        View(context).apply {
                            // The highlighter is a 60 by 8 bar in gray_0; sizes are raw pixels,
                            // not dp.
                            layoutParams = FrameLayout.LayoutParams(60, 8)
                            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_0))
                        }
                    }

                    indicator?.setUnselectedViewDelegate {
                        View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(60, 8)
                            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
                            // Unselected bars have the same size but use gray_300 at 40% opacity,
                            // so the highlighter stands out as it moves.
                            alpha = 0.4f
                        }
                    }

                    // Forwards the pager's scroll progress to the indicator so the highlighter
                    // follows both swipes and auto scroll; indicatorCount then sets how many bars
                    // the indicator shows.
                    setOnIndicatorProgress { progress, offset ->
                        this@BottomBannerActivity.indicator?.onPageScrolled(progress, offset)
                    }
                    indicator?.updateIndicatorCounts(indicatorCount)

                    // With only one item there is nothing to page through, so the indicator is
                    // hidden.
                    if (banner?.size == 1){
                        indicator?.visibility = View.GONE
                    }
                }
            }
        }

    }

    // Resumes or pauses the banner auto scroll on scroll events from the event bus.
    private fun scrollObservers() {

        // Runs in lifecycleScope, so collection stops when the activity is destroyed; auto scroll
        // resumes only when a pager exists and the loaded banner list has at least one item.
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<StartScroll>().collect {
                if (loopingViewPager != null && banner != null && banner?.banner?.size!! > 0) {
                    loopingViewPager?.let {
                        it.resumeAutoScroll()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Same conditions as the StartScroll collector, but pauses auto scroll.
            EventBus.events.filterIsInstance<StopScroll>().collect {
                if (loopingViewPager != null && banner != null && banner?.banner?.size!! > 0) {
                    loopingViewPager?.let {
                        it.pauseAutoScroll()
                    }
                }
            }
        }

    }

    /**
     * Back press ends the screen like the close button, without the log event, returning
     * CLOSE_BUTTON_CLICK with the same fade.
     */
    override fun onBackPressed() {
        setResult(CLOSE_BUTTON_CLICK)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}
