package com.sybenex.android.buff.feature.series

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class ViewerActivity : BaseActivity(), BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    private var bgmPath: String? = null
    lateinit var binding: ActivityViewerBinding
    var currentEpisodeIdx = 0
    private var episodeCount = 0
    private var fragmentManager: FragmentManager? = null
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null
    private var isCurrentScrollBottom = false
    private var isHorizontal = false
    private var isHorizontalLeftDrag = false
    private var isVertical = false
    private var mInitialMotionX = 0f
    private var mLastMotionX = 0f
    private var next: Contents.Next? = null
    private var nextEpisodeIdx = 0
    private var prev: Contents.Prev? = null
    private var prevEpisodeIdx = 0
    var seriesIdx = 0
    var verticalViewerFragment: ViewerVerticalFragment? = null
    private var viewPager: ViewPager? = null
    private var viewerSeekBar: SeekBar? = null
    private var seriesTitle: String? = null

    private fun showHorizontalViewer(contents: Contents) {
        Log.d("ViewerActivity","showHorizontalViewer")

        if (verticalViewerFragment != null) {
            verticalViewerFragment = null
        }

        setHorizontalViewerLeftRightBtnVisible(false)

        fragmentManager!!.apply {
            val ft: FragmentTransaction = beginTransaction()
            horizontalViewerFragment =
                ViewerHorizontalFragment.newInstance(contents)
            // Series and episode data are passed to the new fragment before the transaction that
            // attaches it is committed.
            horizontalViewerFragment?.updateSeriesData(seriesIdx, currentEpisodeIdx, nextEpisodeIdx, prevEpisodeIdx, seriesTitle, next, prev)
            isHorizontal = true
            isVertical = false

            horizontalViewerFragment?.let {
                // commitAllowingStateLoss does not throw if the activity state was already saved.
                // The replacement may then be lost if the activity is recreated.
                ft.replace(R.id.viewer_container_framelayout, it).commitAllowingStateLoss()
            }
            // Once a horizontal viewer is shown, episodeCount is at least 1.
            if (episodeCount == 0) {
                episodeCount = 1
            }
        }

        binding.viewerHorizontalViewerLeftPageScrollButtonView.setOnClickListener {
            onPrevPage()
        }
        // Taps turn the page; drags are forwarded to the view pager.
        binding.viewerHorizontalViewerLeftPageScrollButtonView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    // The pager gets the DOWN event too, so it has a starting point when later
                    // MOVE events are forwarded.
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    // A gesture counts as a drag once the first pointer moves more than 15 px from
                    // where it went down, because mLastMotionX is set only on ACTION_DOWN. For
                    // example, down at x=100 and a move to x=120 gives 20 > 15, so it is a drag.
                    if (abs(event.getX(0) - mLastMotionX) > 15) {
                        isHorizontalLeftDrag = true
                    }
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    // A drag's ACTION_UP goes to the view pager so it can finish the swipe. A tap
                    // instead fires this view's click listener through performClick, which turns
                    // the page.
                    if (isHorizontalLeftDrag) {
                        viewPager?.onTouchEvent(event)
                        isHorizontalLeftDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            // Every event is consumed, so the view's own click handling never runs. Clicks happen
            // only through the performClick call above.
            true
        }
        binding.viewerHorizontalViewerRightPageScrollButtonView.setOnClickListener {
            this.onNextPage()
        }
        binding.viewerHorizontalViewerRightPageScrollButtonView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    // This shares the drag flag and last-X field with the left button's listener,
                    // so both edge zones follow the same 15 px rule.
                    if (abs(event.getX(0) - mLastMotionX) > 15) {
                        isHorizontalLeftDrag = true
                    }
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    if (isHorizontalLeftDrag) {
                        viewPager?.onTouchEvent(event)
                        isHorizontalLeftDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            true
        }

        // On a tablet in landscape, each edge tap zone is set to 10% of the container width.
        if (BFUtils.isTablet(this) && viewerViewModel.isDisplayLandscape()) {
            var params = binding.viewerHorizontalViewerLeftPageScrollButtonView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.1f
            binding.viewerHorizontalViewerLeftPageScrollButtonView.requestLayout()
            params = binding.viewerHorizontalViewerRightPageScrollButtonView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.1f
            binding.viewerHorizontalViewerRightPageScrollButtonView.requestLayout()
        }

        binding.viewerSettingLayoutInclude.scrollLayout.visibility = View.VISIBLE
        binding.viewerSettingLayoutInclude.autoScrollTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_200
            )
        )
        // Passing true forces the auto-scroll layout hidden in horizontal mode, whatever the
        // stored preference says.
        showAndHideAutoScrollLayout(true)

        if (BFCommonData.viewType == 1) {
        } else if (BFCommonData.viewType == 1) {
        }
        viewerSeekBar = binding.viewerBottomToolbarSeekbar
    }

    private fun showBgmPlayer() {
        Log.d("ViewerActivity", "showBgmPlayer")

        // A CDN prefix is added and the BGM button shown only for a non-null, non-empty path.
        // Otherwise the button is removed from layout.
        if (bgmPath!= null && bgmPath?.isNotEmpty() == true) {
            bgmPath = BFUtils.getCDNUrl(this) + bgmPath
            binding.viewerBgmOnOffButtonCardview.visibility = View.VISIBLE
        } else {
            binding.viewerBgmOnOffButtonCardview.visibility = View.GONE
        }
    }

    /**
     * If isForce is true, the layout is always hidden. Otherwise the novel viewer reads
     * EpubViewerPreference and other viewers read ViewerPreference.
     */
    private fun showAndHideAutoScrollLayout(isForce: Boolean = false) {
        if (isForce) binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE else {
            if (BFViewerSettings.isNovelViewer) {
                if (EpubViewerPreference.getAutoScrollStatus(this)) {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.VISIBLE
                } else {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE
                }
            } else {
                if (ViewerPreference.getAutoScrollOnOff(this)) {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.VISIBLE
                } else {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE
                }
            }
        }
    }

    private var isShownToolbar: Boolean = false
    fun showToolbar() {
        Log.d("ViewerActivity", "showToolbar")
        isShownToolbar = true
        binding.viewerTopAppbarLayout.animate().translationY(0f)
            .setDuration(300)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
        binding.viewerBottomToolbarLayoutConstraintlayout.animate().translationY(0f)
            .setDuration(300)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()

        if (isVertical) {
            // In vertical mode, reaching the scroll bottom forces the auto-scroll layout hidden.
            // Elsewhere it follows the stored setting.
            showAndHideAutoScrollLayout(isCurrentScrollBottom)
        }
    }

    private fun hideToolbar() {
        Log.d("ViewerActivity", "hideToolbar")
        isShownToolbar = false
        // After a 100 ms delay, each bar slides off screen by its own measured height: the top bar
        // upward and the bottom bar downward.
        Handler(
            Looper.getMainLooper()).postDelayed(
            Runnable {
                binding.viewerTopAppbarLayout.animate()
                    .translationY(-binding.viewerTopAppbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
                binding.viewerBottomToolbarLayoutConstraintlayout.animate()
                    .translationY(binding.viewerBottomToolbarLayoutConstraintlayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            },
            100
        )

        if (isVertical) {
            // Hiding the toolbars in vertical mode also hides the auto-scroll layout.
            showAndHideAutoScrollLayout(true)
        }
    }
}
