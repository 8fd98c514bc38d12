package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(), BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    private var viewerSeekBar: SeekBar? = null
    private var requestManager: RequestManager? = null

    lateinit var binding: ActivityViewerBinding

    private var mYouTubePlayer: YouTubePlayer? = null

    private var isPageChanged: Boolean? = null
    private var beforeScrollState: Int = 0

    private var viewPager: ViewPager? = null

    private var isShownViewerBottomPopup = false

    private var isLastPage = false

    private var mPopUpItem: PopupData? = null

    private var isShownToolbar = false

    var response: Contents? = null

    fun setYouTubePlayer(youTubePlayer: YouTubePlayer) {
        Log.d("ViewerActivity", "setYouTubePlayer")
        mYouTubePlayer = youTubePlayer
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.d("#onPageScrolled", "$position, $positionOffset, $positionOffsetPixels")

        // positionOffset is 0 only when a page sits exactly in place, so the page label and
        // storagePosition below change only once a swipe settles, never mid-drag.
        viewerViewModel.isViewPagerScrolling = positionOffset > 0f

        if (!viewerViewModel.isViewPagerScrolling) {
            var pos = 0
            // In viewType 2 the adapter runs in reverse: item 0 is the last page and item max is
            // the first, so every index is mirrored as max - position.
            if (BFCommonData.viewType == 2) {
                viewerSeekBar?.let {
                    var maxPosition = it.max + 1
                    val maxNetCount = maxPosition - 2
                    // In tablet landscape each inner adapter item holds two pages and the two end
                    // items hold one each. With max = 4 (5 items, 3 inner) the total is 3 * 2 + 2
                    // = 8 pages.
                    maxPosition = (maxNetCount * 2) + 2

                    val pageIndexString: String = if (BFUtils.isTablet(it.context)) {
                        when (true) {
                            viewerViewModel.isDisplayLandscape -> {
                                // Mirrored spread-to-page mapping. With max = 4, item 0 shows page
                                // 8, item 4 shows page 1, and item 3 gives (4 - 3) * 2 = 2, shown
                                // as "3 / 8".
                                pos = if (position == 0) {
                                    maxPosition - 1
                                } else if (position == it.max) {
                                    0
                                } else {
                                    (it.max - position) * 2
                                }
                                "${pos + 1}  /  $maxPosition"
                            }
                            else -> {
                                pos = it.max - (position)
                                "${pos + 1}  /  ${it.max + 1}"
                            }
                        }
                    } else {
                        pos = it.max - (position)
                        "${pos + 1}  /  ${it.max + 1}"
                    }
                    binding.viewerBottomToolbarSeekbarProgressTextview.text = pageIndexString
                }
            } else {
                viewerSeekBar?.let {
                    var maxPosition = it.max + 1
                    val maxNetCount = maxPosition - 2
                    maxPosition = maxNetCount * 2 + 2

                    val pageIndexString: String = if (BFUtils.isTablet(it.context)) {
                        when (true) {
                            viewerViewModel.isDisplayLandscape -> {
                                // Forward spread-to-page mapping. With max = 4, item 1 gives 2,
                                // shown as "3 / 8", and item 4 shows "8 / 8".
                                pos = if (position == 0) {
                                    0
                                } else if (position == it.max) {
                                    maxPosition - 1
                                } else {
                                    (position + 1 - 1) * 2
                                }
                                "${pos + 1}  /  $maxPosition"
                            }
                            else -> {
                                pos = position
                                "${pos + 1}  /  ${it.max + 1}"
                            }
                        }

                    } else {
                        pos = position
                        "${pos + 1}  /  ${it.max + 1}"
                    }
                    binding.viewerBottomToolbarSeekbarProgressTextview.text = pageIndexString
                }
            }

            // This holds a page index, not an adapter index. In tablet landscape,
            // checkHorizontalScrollPosition turns it back into a spread index.
            viewerViewModel.storagePosition = pos
        }

    }

    override fun onPageSelected(position: Int, currentItem: Int) {
        Log.d("#onPageSelected", "$position, $currentItem")

        var isLandscapePlayerShowing = false
        viewPager?.run {
            for (i in 0 until this.childCount) {
                val page = this.getChildAt(i)
                page?.let {
                    when (true) {
                        // Either half of a landscape spread may host the current video. The player
                        // is paused only if neither player view's tag matches currentItem.
                        BFUtils.isTablet(this@ViewerActivity) && viewerViewModel.isDisplayLandscape -> {
                            val playerView1: YouTubePlayerView? =
                                it.findViewById(R.id.horizontal_viewer_left_youtube_player_view)
                            val playerView2: YouTubePlayerView? =
                                it.findViewById(R.id.horizontal_viewer_right_youtube_player_view)
                            playerView1?.run {
                                if (this.tag == currentItem) {
                                    isLandscapePlayerShowing = true
                                }
                            }

                            playerView2?.run {
                                if (this.tag == currentItem) {
                                    isLandscapePlayerShowing = true
                                }
                            }

                            if (!isLandscapePlayerShowing) {
                                mYouTubePlayer?.pause()
                            }
                        }
                        else -> {
                            val playerView: YouTubePlayerView? =
                                it.findViewById(R.id.horizontalViewerYouTubePlayerView)
                            playerView?.run {
                                if (this.tag != currentItem) {
                                    mYouTubePlayer?.pause()
                                    isLandscapePlayerShowing = false
                                } else {
                                    isLandscapePlayerShowing = true
                                }
                            }
                        }
                    }
                }
            }
        }

        isPageChanged = true

        //popup
        viewPager?.let { it ->
            if (it.adapter != null && it.adapter!!.count != 0) {
                // The recommendation popup opens at most once per activity. It needs the last page
                // (item 0 when reversed, count - 1 otherwise), no next episode, and a loaded popup
                // item.
                if (BFCommonData.viewType == 2) {
                    if (position == 0) {
                        if (response != null && !isShowedRecommendPopup) {
                            if (response!!.episode.next == null) {
                                if (mPopUpItem != null) {
                                    isShowedRecommendPopup = true
                                    isShownViewerBottomPopup = true
                                    showViewerBottomPopup()
                                }
                            }
                        }
                    }
                } else {
                    if (position == it.adapter!!.count - 1) {
                        if (response != null && !isShowedRecommendPopup) {
                            if (response!!.episode.next == null) {
                                if (mPopUpItem != null) {
                                    isShowedRecommendPopup = true
                                    isShownViewerBottomPopup = true
                                    showViewerBottomPopup()
                                }
                            }
                        }
                    }
                }
            }
        }

        // save int percent
        viewerSeekBar?.run {
            // This is an integer percentage of the way through the episode in reading order. With
            // max = 10 and position 3 it gives 30, or 70 in viewType 2.
            percent = if (BFCommonData.viewType == 2)
                ((max - position) / this.max.toFloat() * 100).toInt()
            else
                (position / this.max.toFloat() * 100).toInt()
        }

        if (BFCommonData.viewType == 2) {
            isLastPage = position == 0
            // The progress value is mirrored in viewType 2 so the seek bar still fills in reading
            // order.
            viewerSeekBar?.progress = viewerSeekBar?.run {
                max - position
            } ?: 0
        } else {
            viewerSeekBar?.run { isLastPage = position == max }
            viewerSeekBar?.progress = position
        }
        // The page-scroll buttons are hidden on the last page and whenever a current-item video
        // player is on screen.
        if (isLastPage || isLandscapePlayerShowing) {
            binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.GONE
            binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.GONE
            showPinPopupCheck()
        } else {
            binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.VISIBLE
            binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.VISIBLE
        }
        Log.d("ViewerActivity", "onPageSelected: storagePosition = ${viewerViewModel.storagePosition} / percent = $percent / viewType = ${BFCommonData.viewType}")
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                Log.d("#StateChanged", "SCROLL_STATE_IDLE")
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                Log.d("#StateChanged", "SCROLL_STATE_DRAGGING")
            }
            ViewPager.SCROLL_STATE_SETTLING -> {
                Log.d("#StateChanged", "SCROLL_STATE_SETTLING")
            }
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING ||
            state == ViewPager.SCROLL_STATE_SETTLING
        ) {
            val count = viewPager?.adapter?.let {
                viewPager!!.adapter!!.count
            } ?: 0
            if (count > 0) {
                // This local value shadows the isLastPage field and does not update it. It checks
                // both ends of the adapter whatever the viewType, so the toolbar appears at the
                // first and the last item.
                val isLastPage =
                    ((viewPager != null && viewPager!!.currentItem == 0) || (viewPager != null && viewPager!!.currentItem == viewPager!!.adapter!!.count - 1))
                if (isLastPage) {
                    if (!isShownToolbar) {
                        showToolbar()
                    }
                } else {
                    if (isShownToolbar) {
                        hideToolbar()
                    }
                }
            }
        } else {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // The previous state must be DRAGGING, not SETTLING. So only a drag released
                // without a page change fires this, such as pulling past the last page; a swipe
                // that flips pages settles first and is skipped.
                if (beforeScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    val count = (viewPager?.adapter?.count) ?: 0

                    if (count != 0) {
                        if (BFCommonData.viewType == 2) {
                            if (viewPager != null && viewPager!!.currentItem == 0) {
                                Log.d(
                                    "#SCROLLSTATE",
                                    "SCROLL_STATE_IDLE " + viewPager?.currentItem + ", LASTPAGE=>NEXT: ${isPageChanged == null}"
                                )
                                onClickPrevNextButton(isPrev = false)
                            }
                        } else {
                            val isLastPage =
                                (viewPager != null && viewPager!!.currentItem == viewPager!!.adapter!!.count - 1)
                            if (isLastPage) {
                                Log.d(
                                    "#SCROLLSTATE",
                                    "SCROLL_STATE_IDLE " + viewPager?.currentItem + ", LASTPAGE=>NEXT: ${isPageChanged == null}"
                                )
                                onClickPrevNextButton(isPrev = false)
                            }
                        }
                    }
                }
            }
        }
        // This must stay after the checks above, which read the state from the previous call.
        beforeScrollState = state
    }

    private var percent = 0

    private var isShowedRecommendPopup = false
    private fun showViewerBottomPopup() {
        Log.d("ViewerActivity", "showViewerBottomPopup")
        // With no popup item the id is empty. The popup is skipped when the user closed it today
        // for this id.
        val closedPopupId = mPopUpItem?.let { it.idx.toString() } ?: ""
        if (!UserPreference.isTodayClosed(
                this@ViewerActivity,
                "viewerBottom",
                closedPopupId
            )
        ) {
            BFAlertDialogUtils.showPopup(this, requestManager, mPopUpItem, "viewerBottom") { i, idx ->
                if (i == 2) {
                    if (idx != -1) {
                        val intent = Intent()
                        intent.putExtra("seriesIdx", idx)
                        setResult(300, intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun checkHorizontalScrollPosition(): Int {
        return if (ViewerPreference.getPositionSwitchOnOff(this@ViewerActivity)) {
            var localScrollPercent = viewerViewModel.storagePosition
            viewerViewModel.contents?.contents?.run {
                if (BFUtils.isTablet(this@ViewerActivity) && viewerViewModel.isDisplayLandscape) {
                    // This maps a saved page index back to a landscape spread index. Page 0 is
                    // spread 0, and page p gives (p + 2) / 2, so 3 gives 2 and 4 gives 3. The size
                    // + 1 case picks the final spread, which depends on whether size is odd.
                    localScrollPercent = when (localScrollPercent) {
                        0 -> {
                            0
                        }
                        size + 1 -> {
                            when (size % 2 > 0) {
                                true -> size / 2 + 2
                                else -> size / 2 + 1
                            }
                        }
                        else -> {
                            (localScrollPercent + 2) / 2
                        }
                    }
                }
            } ?: run { localScrollPercent = 0 }
            Log.d(
                "ViewerActivity", "checkHorizontalScrollPosition: storagePosition = ${viewerViewModel.storagePosition}" +
                        " / localScrollPercent = $localScrollPercent"
            )
            localScrollPercent
        } else {
            when (BFCommonData.viewType) {
                2 -> {
                    // When position saving is off, viewerPosition is used. In viewType 2 it is
                    // passed through getReverseViewerPosition with the last adapter index, but
                    // only once an adapter exists.
                    viewPager?.adapter?.let { BFCommonData.getReverseViewerPosition(it.count - 1) } ?: BFCommonData.viewerPosition
                }
                else -> {
                    BFCommonData.viewerPosition
                }
            }
        }
    }

}
