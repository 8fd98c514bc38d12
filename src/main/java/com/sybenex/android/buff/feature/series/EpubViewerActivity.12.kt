package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpubViewerActivity : BaseActivity(),
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    /**
     * This is true once the episode has been handed to ViewerActivity.
     */
    private var isOpenImageViewer = false
    private lateinit var epubViewerBinding: ActivityEpubViewerBinding
    private lateinit var epubViewerScrollGuideRoundedLayout: ConstraintLayout
    private lateinit var epubViewerActionLottieAnimationView: LottieAnimationView

    private fun initVerticalSeekBar() {
        val viewerBottomToolbarSeekbar = epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar
        viewerBottomToolbarSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.d(
                    "EpubViewerActivity", ("onProgressChanged : progress = " + progress + " / fromUser = "
                            + fromUser)
                )
                Log.d("EpubViewerActivity", "onProgressChanged : isVerticalSeekBarDrag")
                // This runs on every progress change, including those set in code with fromUser
                // false. Only user changes reach the autoscroll layout below.
                setVerticalViewScrollPosition()
                if (fromUser) {
                    // The top two steps, 99 and 100, pass isForce as true.
                    val isForce = (progress == 99 || progress == 100)
                    showAndHideAutoScrollLayout(isForce)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.d("EpubViewerActivity", "onStartTrackingTouch : progress = " + viewerBottomToolbarSeekbar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.d("EpubViewerActivity", "onStopTrackingTouch : progress = " + viewerBottomToolbarSeekbar.progress)
            }

            // Scrolls the list by the distance between the offset matching the seek bar progress and the current offset.
            fun setVerticalViewScrollPosition() {
                val offset =
                    epubViewerViewModel.epubRecyclerView?.computeVerticalScrollOffset() ?: 0
                val extent =
                    epubViewerViewModel.epubRecyclerView?.computeVerticalScrollExtent() ?: 0
                val range = epubViewerViewModel.epubRecyclerView?.computeVerticalScrollRange() ?: 0
                // Integer division runs before the multiply. For example, with range 10000, extent
                // 2000, progress 50 and offset 3000: 8000 / 100 = 80, then 80 * 50 - 3000 = 1000,
                // so the list moves down by 1000 px.
                val scrollY = ((range - extent) / 100 * viewerBottomToolbarSeekbar.progress - offset)
                // The seek bar moves the list only while the list is idle, never during a drag or
                // fling.
                if (epubViewerViewModel.epubRecyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This flag skips exactly one progress change and is cleared by it.
                    if (!epubViewerViewModel.isScrollingTopOrBottom) {
                        // Because the division truncates, 100 steps can fall short of range -
                        // extent. Progress 100 scrolls by the whole range instead, so the list
                        // reaches its end.
                        if (viewerBottomToolbarSeekbar.progress == 100) {
                            epubViewerViewModel.epubRecyclerView?.scrollBy(0, range)
                        } else {
                            epubViewerViewModel.epubRecyclerView?.scrollBy(0, scrollY)
                        }
                    } else {
                        epubViewerViewModel.isScrollingTopOrBottom = false
                    }
                }
            }
        })

        // The max of 100 matches the divisor of 100 in setVerticalViewScrollPosition, so progress
        // reads as a percentage of the scrollable distance.
        viewerBottomToolbarSeekbar.max = 100
    }

    private fun initHorizontalSeekBar() {
        Log.d("EpubViewerActivity", "initHorizontalSeekBar")
        epubViewerViewModel.epubViewPager?.also { viewPager ->
            viewPager.adapter?.notifyDataSetChanged()
            // The max is the last zero-based page index, so progress maps straight to a page. With
            // no pager adapter the max is 0.
            epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar.max =
                viewPager.adapter?.itemCount?.minus(1) ?: 0
        }

        epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar?.setOnSeekBarChangeListener(
            HorizontalSeekBarListener(
                epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar, this
            )
        )
    }

    /**
     * This cancels the timer, drops the keep-screen-on flag and returns all five speed buttons to
     * the unselected look. It does not change isAutoScrolling; each caller decides that.
     */
    fun stopAutoScroll() {
        Log.d("EpubViewerActivity", "stopAutoScroll")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (epubViewerViewModel.autoScrollTimer != null) {
            epubViewerViewModel.autoScrollTimer?.cancel()
            epubViewerViewModel.autoScrollTimer = null
        }
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        resetAutoScrollAnimation()
    }

    /**
     * In vertical mode, while autoscroll runs, a tap only stops autoscroll and leaves the toolbar
     * as it is. Otherwise a tap toggles the toolbar.
     */
    fun onSingleTapConfirmed() {
        Log.d("EpubViewerActivity", "onSingleTapConfirmed")
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            if (ViewerPreference.getAutoScrollOnOff(this)
                || EpubViewerPreference.getAutoScrollStatus(this)
            ) {
                if (epubViewerViewModel.isAutoScrolling) {
                    stopAutoScroll()
                    epubViewerViewModel.isAutoScrolling = false
                    return
                }
            }
        }
        if (epubViewerViewModel.isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    fun onDoubleTap() {
        Log.d("EpubViewerActivity", "onDoubleTap")
        // Autoscroll is stopped and marked off before the toolbar is hidden. A double tap never
        // shows the toolbar.
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                epubViewerViewModel.isAutoScrolling = false
                stopAutoScroll()
            }
        }
        if (epubViewerViewModel.isShownToolbar) hideToolbar()
    }

    /**
     * isAutoScrolling stays true here, so onTouchEventActionUp restarts autoscroll when the finger
     * lifts. A move or double tap clears the flag instead, which ends autoscroll.
     */
    fun onTouchEventActionDown() {
        Log.d("EpubViewerActivity", "onTouchEventActionDown")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                if (epubViewerViewModel.useAutoScrollOn
                    && epubViewerViewModel.isAutoScrolling
                ) {
                    stopAutoScroll()
                }
            }
        }
    }

    fun onTouchEventActionUp() {
        Log.d("EpubViewerActivity", "onTouchEventActionUp")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            // A restart needs a positive period as well as the autoscroll flags.
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.period > 0
                && epubViewerViewModel.isAutoScrolling
            ) {
                startAutoScroll()
            }
        }
    }

    fun onTouchEventActionMove() {
        Log.d("EpubViewerActivity", "onTouchEventActionMove")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                epubViewerViewModel.isAutoScrolling = false
                stopAutoScroll()
            }
        }
    }

    /**
     * This hands the episode to ViewerActivity and finishes this activity.
     * FLAG_ACTIVITY_FORWARD_RESULT passes any result to the activity that started this one.
     */
    fun openImageViewer(
        response: Contents, isSecretPaymentTarget: Boolean
    ) {
        val intent = Intent(this, ViewerActivity::class.java)
        intent.putExtra(
            "seriesIdx", epubViewerViewModel.seriesIdx
        )
        intent.putExtra(
            "episodeIdx", response.episode.episodeIdx
        )
        intent.putExtra(
            "isSecretPopup",
            isSecretPaymentTarget
        )
        val bc = Bundle()
        bc.putParcelable("contents", response)
        intent.putExtra("bundle", bc)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent, bc)
        // This is set before finish() so later lifecycle code can tell this exit apart from a
        // normal close.
        isOpenImageViewer = true
        finish()
    }

    /**
     * This runs only while isShowScrollGuideAnimation is true. For EPUB novels the guide popup
     * comes first until it has been dismissed for good, and the scroll animation follows a cancel.
     */
    private fun showScrollGuideAnimation() {
        if (epubViewerViewModel.isShowScrollGuideAnimation) {
            if (BFViewerSettings.viewerType == BFViewerSettings.ViewerType.EPUB_NOVEL.ordinal) {
                if (!UserPreference.getIsShowEpubGuidePopup()) {
                    BFAlertDialogUtils.showEpubViewerGuidePopup(
                        this,
                        object : BFAlertDialogUtils.OnBFViewerPopupDialogCallback {
                            override fun onClickImage() {
                                super.onClickImage()
                            }

                            // OK leaves isShowScrollGuideAnimation true. Only cancel clears it on
                            // the popup path.
                            override fun onClickOk(checkCode: Int) {
                                super.onClickOk(checkCode)
                            }

                            override fun onClickCancel() {
                                super.onClickCancel()
                                BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                                    epubViewerScrollGuideRoundedLayout,
                                    epubViewerActionLottieAnimationView
                                )
                                epubViewerViewModel.isShowScrollGuideAnimation = false
                            }
                        }
                    )
                } else {
                    BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                        epubViewerScrollGuideRoundedLayout,
                        epubViewerActionLottieAnimationView
                    )
                    epubViewerViewModel.isShowScrollGuideAnimation = false
                }
            } else {
                BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                    epubViewerScrollGuideRoundedLayout,
                    epubViewerActionLottieAnimationView
                )
                epubViewerViewModel.isShowScrollGuideAnimation = false
            }
        }
    }
}
