/*
 * Shows a looping banner carousel with two close buttons and reports to the caller, through the
 * activity result, how it was dismissed. onCreate picks the tablet or phone layout and binds the
 * same four views from either one, then reads the Banner from the "bundle" extra. Both buttons and
 * the back key set a result code, finish and fade out. Only when the banner has at least one item
 * does onCreate set up the pager adapter, the indicator views and a subscription to scroll events
 * that pause or resume auto-scroll. That subscription lives in subscriptions until onDestroy
 * clears it.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.BottomBannerPagerAdapter
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BottomBannerActivity : BaseActivity() {

    /**
     * Typed as View because the tablet layout uses ConstraintLayout and the phone layout
     * AppCompatTextView here; only a click listener is needed.
     */
    private var bannerCloseButton: View? = null
    private var bannerTodayCloseButton: View? = null
    private var loopingViewPager: LoopingViewPager? = null
    private var indicator: CustomShapePagerIndicator? = null

    private var banner: Banner? = null

    /**
     * Created on first use; holds the scroll-event subscription made in onCreate.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // supportRequestWindowFeature has to run before setContentView, so this call must stay
        // ahead of the layout choice below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        if (BFUtils.isTablet(this)) {
            setContentView(R.layout.activity_bottom_banner_tablet)

            bannerCloseButton = findViewById<ConstraintLayout>(R.id.tabletCloseButton)
            bannerTodayCloseButton = findViewById<ConstraintLayout>(R.id.tabletTodayCloseButton)
            loopingViewPager = findViewById(R.id.tabletLoopingViewPager)
            indicator = findViewById(R.id.tabletIndicator)
        } else {
            setContentView(R.layout.activity_bottom_banner)

            bannerCloseButton = findViewById<AppCompatTextView>(R.id.closeButton)
            bannerTodayCloseButton = findViewById<AppCompatTextView>(R.id.todayCloseButton)
            loopingViewPager = findViewById(R.id.bottomBannerVp)
            indicator = findViewById(R.id.bottomBannerIndicator)
        }

        // If the extra or its "banner" entry is missing, banner stays null and the pager is left
        // with no adapter.
        val bundle = intent.getBundleExtra("bundle")
        banner = bundle?.getParcelable("banner")

        bannerCloseButton?.setOnClickListener {
            BFMapLog.sendMapLog(this@BottomBannerActivity, "close_home_b_banner", "curation", "once")

            // The caller tells this plain close apart from the today-close below by the result
            // code.
            setResult(CLOSE_BUTTON_CLICK)
            finish()
            // Placed after finish so the fade replaces the default exit animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        bannerTodayCloseButton?.setOnClickListener {
            BFMapLog.sendMapLog(this@BottomBannerActivity, "close_home_b_banner", "curation", "allday")

            // 오늘하루닫기
            UserPreference.setTodayClose(this@BottomBannerActivity, "mainEnter")

            setResult(TODAY_CLOSE_BUTTON_CLICK)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // All carousel setup is skipped unless the pager view was found and the banner list is
        // non-empty.
        loopingViewPager?.let { viewPager ->
            banner?.let { banner ->
                if (banner.banner.isNotEmpty()) {
                    // Only START_SCROLL and STOP_SCROLL events pass the filter; they resume or
                    // pause this pager's auto-scroll.
                    val disposable = RxBase.subscribeChangedContents()
                        .filter { listOf(RxBase.ContentType.START_SCROLL, RxBase.ContentType.STOP_SCROLL).contains(it.type) }
                        .subscribe {
                            when (it.type) {
                                RxBase.ContentType.START_SCROLL -> viewPager.resumeAutoScroll()
                                RxBase.ContentType.STOP_SCROLL -> viewPager.pauseAutoScroll()
                                else -> {}
                            }
                        }
                    subscriptions.add(disposable)

                    viewPager.setAdapter(
                        BottomBannerPagerAdapter(
                            viewPager.context, banner.banner, "", true,
                            Glide.with(viewPager)
                        )
                    )

                    // Highlighter is a 60 by 8 pixel white bar; the layout params are in pixels,
                    // not dp.
                    indicator?.setHighlighterViewDelegate {
                        View(viewPager.context).apply {
                            layoutParams = FrameLayout.LayoutParams(60, 8)
                            setBackgroundColor(ContextCompat.getColor(viewPager.context, R.color.white))
                        }
                    }

                    indicator?.setUnselectedViewDelegate {
                        View(viewPager.context).apply {
                            layoutParams = LinearLayout.LayoutParams(60, 8)
                            setBackgroundColor(ContextCompat.getColor(viewPager.context, R.color.grey_07))
                            // Unselected bars are the same size but grey and dimmed to 40 percent
                            // opacity.
                            alpha = 0.4f
                        }
                    }

                    // Forwards the pager's swipe progress so the highlighter slides between
                    // positions.
                    viewPager.setOnIndicatorProgress { selectingPosition, progress ->
                        indicator?.onPageScrolled(selectingPosition, progress)
                    }

                    // indicatorCount is read from the pager, so this must come after setAdapter.
                    indicator?.updateIndicatorCounts(viewPager.indicatorCount)
                    // With one banner there is nothing to page through, so the indicator is
                    // hidden.
                    if (banner.banner.size == 1) {
                        indicator?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the scroll subscription so events no longer reach the pager after destroy.
        subscriptions.clear()
    }

    /**
     * Back is treated as the plain close button: same result code and fade.
     */
    override fun onBackPressed() {
        setResult(CLOSE_BUTTON_CLICK)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Result codes passed to setResult by the close paths above.
         */
        val CLOSE_BUTTON_CLICK = 0
        val TODAY_CLOSE_BUTTON_CLICK = 1
    }
}
