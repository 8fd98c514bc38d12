/*
 * Shows the game platform list and an optional looping top banner, both filled by
 * MoreGamePresenterImpl after onCreate calls loadData. The presenter's answers arrive through
 * showGameList and onLoadBanner. The banner's auto-scroll is driven through the RxBase content
 * stream: onResume publishes START_SCROLL and onStop publishes STOP_SCROLL. The subscription made
 * in onLoadBanner turns these events into resume and pause calls on the view pager. That
 * subscription is held in subscriptions, which onDestroy clears along with the presenter's
 * unsubscribe.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.BottomBannerPagerAdapter
import com.sybenex.android.buff.adapter.GamePlatformAdapter
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.GameVO
import com.sybenex.android.buff.presenterimpl.MoreGamePresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.view.MoreGameView
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MoreGameActivity : BaseActivity(), MoreGameView.View {

    private var presenter: MoreGamePresenterImpl? = null

    /**
     * Created on first use, either when onLoadBanner adds the scroll subscription or when
     * onDestroy clears it.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Holds the last list given to showGameList; it is only written here.
     */
    private var list :List<GameVO.GameDisplayContent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_game)

        val toolbarRootView = findViewById<View>(R.id.more_game_appbar)
        toolbarRootView.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "게임"
        toolbarRootView.findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE // 닫기버튼 숨김
        toolbarRootView.findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            finish()
        }
        
        recyclerView = findViewById(R.id.game_platform_recyclerview)
        presenter = MoreGamePresenterImpl(this)
        presenter?.loadData(this)
    }

    override fun showGameList(list: List<GameVO.GameDisplayContent>) {
        this.list = list
        recyclerView?.let {
            // Each call builds a new layout manager and adapter, replacing whatever was shown
            // before.
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = GamePlatformAdapter(this, list)
        }
    }

    /**
     * The scroll subscription is added before the empty check, so the pager receives resume and
     * pause events even when no banner is shown; each call adds one more subscription.
     */
    override fun onLoadBanner(banner: Banner) {
        (findViewById<LoopingViewPager>(R.id.gameTopBannerLoopingViewPager))?.let { viewPager ->
            subscriptions.add(
                RxBase.subscribeChangedContents()
                    .filter { model: BFRxModel ->
                        listOf(RxBase.ContentType.START_SCROLL, RxBase.ContentType.STOP_SCROLL).contains(model.type)
                    }
                    .subscribe { model: BFRxModel ->
                        when (model.type) {
                            RxBase.ContentType.START_SCROLL -> viewPager.resumeAutoScroll()
                            RxBase.ContentType.STOP_SCROLL -> viewPager.pauseAutoScroll()
                            else -> {}
                        }
                    }
            )
            // With no banners, the method returns before the banner layout is made visible or
            // given an adapter.
            if(banner.banner.isEmpty()){
                return
            }

            findViewById<ConstraintLayout>(R.id.gameTopBannerLayout)?.visibility = View.VISIBLE

            viewPager.adapter = BottomBannerPagerAdapter(viewPager.context, banner.banner, "game", true, Glide.with(viewPager))
            // The indicator bars are 16 by 2 dp, converted to pixels for the layout params.
            val width = BFLayoutUtils.dpToPx(this, 16f).toInt()
            val height = BFLayoutUtils.dpToPx(this, 2f).toInt()
            // Both indicator delegates below share this single params object.
            val params = FrameLayout.LayoutParams(width, height)

            // The selected page is drawn as a white bar and unselected pages as grey_07 bars.
            findViewById<CustomShapePagerIndicator>(R.id.gameTopBannerLoopingIndicator)?.setHighlighterViewDelegate { _ ->
                val view = View(viewPager.context)
                view.layoutParams = params
                view.setBackgroundColor(ContextCompat.getColor(viewPager.context, R.color.white))
                view
            }
            findViewById<CustomShapePagerIndicator>(R.id.gameTopBannerLoopingIndicator)?.setUnselectedViewDelegate { _ ->
                val view = View(viewPager.context)
                view.layoutParams = params
                view.setBackgroundColor(ContextCompat.getColor(viewPager.context, R.color.grey_07))
                view
            }
            // Scroll progress from the pager is passed to the indicator so the highlight moves
            // while swiping.
            viewPager.setOnIndicatorProgress { selectingPosition, progress ->
                findViewById<CustomShapePagerIndicator>(R.id.gameTopBannerLoopingIndicator)?.onPageScrolled(selectingPosition, progress)
            }
            // The indicator count is taken from the pager after its adapter is set.
            findViewById<CustomShapePagerIndicator>(R.id.gameTopBannerLoopingIndicator)?.updateIndicatorCounts(viewPager.indicatorCount)
            // A single banner hides the indicator, since it would show only one bar.
            if(banner.banner.size == 1){
                findViewById<CustomShapePagerIndicator>(R.id.gameTopBannerLoopingIndicator)?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // GA
        BFGALog.sendGAMoreLog(this, "게임")
        // Published on each resume, so the subscription restarts the banner's auto-scroll.
        RxBase.updateContents(BFRxModel(RxBase.ContentType.START_SCROLL))
    }

    override fun onStop() {
        super.onStop()
        // Pauses the banner's auto-scroll whenever the screen is no longer visible.
        RxBase.updateContents(BFRxModel(RxBase.ContentType.STOP_SCROLL))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the stream subscription so it no longer calls into this activity's pager.
        subscriptions.clear()

        presenter?.unsubscribe()
    }

    /**
     * Errors are ignored, so the screen keeps whatever it already shows.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }
}
