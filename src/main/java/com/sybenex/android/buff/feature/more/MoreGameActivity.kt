/*
 * Shows a screen listing game platforms, with a looping top banner that is fetched only after the
 * game list loads. Creation binds the layout, sets up the app bar, registers a result handler and
 * starts observers before asking the view model for games. A successful game result fills the list
 * and then requests "game" banners, whose result configures the pager and its indicator.
 * Auto-scroll is paused and resumed through StartScroll and StopScroll events that this screen
 * publishes on resume and stop, and consumes once banners arrive.
 */
package com.sybenex.android.buff.feature.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.GameVO
import com.sybenex.android.buff.core.ui.adapter.BottomBannerPagerAdapter
import com.sybenex.android.buff.core.ui.adapter.GamePlatformAdapter
import com.sybenex.android.buff.databinding.ActivityMoreGameBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.StartScroll
import com.sybenex.android.buff.eventbus.StopScroll
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

@AndroidEntryPoint
class MoreGameActivity : Hilt_MoreGameActivity() {
    private val moreGameViewModel: MoreGameViewModel by viewModels()

    private lateinit var binding: ActivityMoreGameBinding
    /**
     * Any intent launched through this launcher comes back to the callback below, which opens the
     * super ticket screen.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Observers are attached before getGameList so the collectors are running when results are
     * emitted; registerForActivityResult is also done here because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_game)
        initAppbar()
        setResultLauncher()
        setObservers()
        moreGameViewModel.getGameList()
    }

    private fun initAppbar() {
        val moreGameAppbar = binding.moreGameAppbar
        moreGameAppbar.bfTitleTextview.text = getString(R.string.str_more_game_main_title)
        moreGameAppbar.bfCloseBtn.visibility = View.GONE
        moreGameAppbar.bfPrevBtn.setOnClickListener { finish() }
    }

    private fun setResultLauncher() {
        resultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result with a data intent is handled; missing extras fall back
                // to false, 0 and an empty channel.
                result.data?.let {
                    val needTicket = it.getBooleanExtra("getTicket", false)
                    val superTicketIdx = it.getIntExtra("superTicketIdx", 0)
                    val channel = it.getStringExtra("channel") ?: ""
                    BFIntent.startSuperTicketActivity(
                            this, channel, needTicket, superTicketIdx, null)
                }
            }
        }
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so UI updates
        // are not applied while it is stopped.
        lifecycleScope.launchWhenStarted {
            moreGameViewModel.gameListInfo.collect {
                when (it) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        // Banners are requested only after a successful game list with non-null
                        // contents; a null result shows nothing and skips the banner request.
                        it.data.result?.contents?.let { contents ->
                            showGameList(contents)
                            moreGameViewModel.getBanners("game")
                        }
                    }
                    else -> baseViewModel.apiResultError(it)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            moreGameViewModel.bannersInfo.collect {
                when (it) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        it.data.result?.let { result ->
                            onLoadBanner(result)
                        }
                    }
                    else -> baseViewModel.apiResultError(it)
                }
            }
        }
    }

    /**
     * Each collector is started with a plain launch, so it keeps running after onStop and stops
     * only when the lifecycle scope is cancelled; that lets the StopScroll published in onStop
     * still reach the pager.
     */
    private fun scrollObservers() {
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<StartScroll>().collect {
                binding.gameTopBannerLoopingViewpager.resumeAutoScroll()
            }
        }
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<StopScroll>().collect {
                binding.gameTopBannerLoopingViewpager.pauseAutoScroll()
            }
        }
    }

    /**
     * A new layout manager and adapter are built on every call, so a repeated success replaces the
     * whole list.
     */
    fun showGameList(games: List<GameVO.GameDisplayContent>) {
        binding.gamePlatformRecyclerview.run {
            layoutManager = LinearLayoutManager(this@MoreGameActivity)
            adapter = GamePlatformAdapter(games)
        }
    }

    fun onLoadBanner(contents: Banner) {
        // The scroll collectors are started before the empty check, so they start even when there
        // are no banners to show.
        scrollObservers()
        if(contents.banner.isEmpty()) {
            return
        }
        val params: ConstraintLayout.LayoutParams =
            binding.gameTopBannerLoopingViewpager.layoutParams as ConstraintLayout.LayoutParams
        // Both branches set every margin, the background and clipToOutline, so switching between
        // the tablet and phone branches leaves no values from the other one. On tablets, the left,
        // top and right margins are 20dp, and clipToOutline clips the pages to the rounded
        // drawable's outline.
        binding.gameTopBannerLoopingViewpager.run {
            if (BFUtils.isTablet(this@MoreGameActivity)) {
                params.setMargins(
                    BFLayoutUtils.dpToPx(this@MoreGameActivity, 20f).toInt(),
                    BFLayoutUtils.dpToPx(this@MoreGameActivity, 20f).toInt(),
                    BFLayoutUtils.dpToPx(this@MoreGameActivity, 20f).toInt(),
                    0
                )
                binding.gameTopBannerLoopingViewpager.layoutParams = params
                binding.gameTopBannerLoopingViewpager.background =
                    ContextCompat.getDrawable(this@MoreGameActivity, R.drawable.layout_banner_round_corner)
                binding.gameTopBannerLoopingViewpager.clipToOutline = true
            } else {
                params.setMargins(0, 0, 0, 0)
                binding.gameTopBannerLoopingViewpager.layoutParams = params
                binding.gameTopBannerLoopingViewpager.background = null
                binding.gameTopBannerLoopingViewpager.clipToOutline = false
            }

            binding.gameTopBannerLayoutConstraintlayout.visibility = View.VISIBLE

            adapter = BottomBannerPagerAdapter(
                this@MoreGameActivity,
                contents.banner,
                "game",
                true,
                Glide.with(this)
            )
        }

        // Each indicator segment is 16dp wide and 2dp high, converted to whole pixels by toInt.
        // Both delegates share this single params object.
        val indicatorSelectedWidth =
            BFLayoutUtils.dpToPx(this, 16f).toInt()
        val indicatorSelectedHeight = BFLayoutUtils.dpToPx(this, 2f).toInt()
        val indicatorParams = FrameLayout.LayoutParams(indicatorSelectedWidth, indicatorSelectedHeight)

        binding.gameTopBannerLoopingIndicator.setHighlighterViewDelegate {
            View(binding.gameTopBannerLoopingViewpager.context).apply {
                layoutParams = indicatorParams
                setBackgroundColor(ContextCompat.getColor(binding.gameTopBannerLoopingViewpager.context, R.color.gray_0))
            }
        }
        binding.gameTopBannerLoopingIndicator.setUnselectedViewDelegate {
            View(binding.gameTopBannerLoopingViewpager.context).apply {
                layoutParams = indicatorParams
                setBackgroundColor(ContextCompat.getColor(binding.gameTopBannerLoopingViewpager.context, R.color.gray_300))
            }
        }

        // The pager reports its scroll progress to the indicator, so the highlight moves with
        // swipes.
        binding.gameTopBannerLoopingViewpager.setOnIndicatorProgress { selectingPosition, progress ->
            binding.gameTopBannerLoopingIndicator.onPageScrolled(selectingPosition, progress)
        }
        // The pager's indicatorCount is read after the adapter is assigned above, so it reflects
        // the loaded banners.
        binding.gameTopBannerLoopingIndicator.updateIndicatorCounts(binding.gameTopBannerLoopingViewpager.indicatorCount)

        // With exactly one banner the indicator is hidden; for other sizes this method does not
        // change its visibility.
        if (contents.banner.size == 1) {
            binding.gameTopBannerLoopingIndicator.visibility = View.GONE
        }
    }

    /**
     * The screen-name event is sent again on every resume, not once per creation, and auto-scroll
     * is restarted each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        BFGALog.sendGAMoreLog(this, getString(R.string.str_more_game_main_title))
        lifecycleScope.launch {
            EventBus.publish(StartScroll())
        }
    }

    /**
     * Publishing StopScroll here pauses the banner pager while the activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        lifecycleScope.launch {
            EventBus.publish(StopScroll())
        }
    }
}
