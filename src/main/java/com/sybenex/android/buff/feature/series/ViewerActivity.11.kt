package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    private var GADimension: String? = null
    private var autoScrollTimer: TimerTask? = null
    internal lateinit var binding: ActivityViewerBinding
    internal var currentEpisodeIdx: Int = 0
    private var isAutoScrolling: Boolean = false
    private var isDeviceRotating: Boolean = false
    private var isHorizontal: Boolean = false
    private var isLastPage: Boolean = false
    private var isOpenEpubViewer: Boolean = false
    private var needToShowFirstPage: Boolean = false
    private var percent: Int = 0
    internal var period: Long = 0L
    internal var recyclerView: RecyclerView? = null
    internal var response: Contents? = null
    internal var seriesIdx: Int = 0
    private var viewPager: ViewPager? = null
    private var viewerBroadcastReceiver: BroadcastReceiver? = null
    private var isShownToolbar: Boolean = false

    private fun startAutoScrollAnimation() {
        Log.d(TAG, "startAutoScrollAnimation")
        with(binding) {
            val center = viewerAutoscrollLayoutConstraintlayout.width / 2
            viewerAutoscrollX3Cardview.run {
                val translationX = center - viewerAutoscrollX3Cardview.width / 2
                // The target is relative to the current x (left plus translationX), so the card
                // ends centred. For example, with a 1000 px container, a 100 px card and x of 700,
                // the target is 450 - 700 = -250.
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX25Cardview.run {
                val translationX = center - viewerAutoscrollX25Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX15Cardview.run {
                val translationX = center - viewerAutoscrollX15Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX1Cardview.run {
                val translationX = center - viewerAutoscrollX1Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Only this card's animation end runs the end block. All four
                                // cards share the 300 ms duration, so it fires when the group
                                // finishes.
                                CoroutineScope(Dispatchers.Main).launch(block = createAutoScrollEndBlock())
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                        duration = 300
                    }
                    .also { it.start() }
            }
        }
    }

    internal fun resetAutoScrollAnimation() {
        Log.d(TAG, "resetAutoScrollAnimation")
        with(binding) {
            ObjectAnimator.ofFloat(viewerAutoscrollX1Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX15Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX2Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX25Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX3Cardview, "translationX", 0f)
                .start()

            viewerAutoscrollX1Cardview.cardElevation = 0f
            viewerAutoscrollX15Cardview.cardElevation = 0f
            viewerAutoscrollX2Cardview.cardElevation = 0f
            viewerAutoscrollX25Cardview.cardElevation = 0f
            viewerAutoscrollX3Cardview.cardElevation = 0f
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")
        super.onSaveInstanceState(outState)
        // Clearing after the super call drops everything the base class saved, so only the episode
        // index, storage position and settings flag below survive recreation.
        outState.clear()
        outState.putInt(RESTORE_EPISODE_IDX, currentEpisodeIdx)
        outState.putInt(RESTORE_STORAGE_POSITION, getViewerViewModel().storagePosition)
        outState.putBoolean(RESTORE_IS_SETTING_VISIBLE, getViewerViewModel().isSettingVisible)
        // Marks that the activity is about to be torn down for rotation or backgrounding.
        isDeviceRotating = true
        Log.d(
            TAG,
            "onSaveInstanceState: storagePosition = ${getViewerViewModel().storagePosition}"
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d(TAG, "onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)
        // Saves the reading position before the layout is rebuilt for the new orientation.
        getViewerViewModel().setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx)
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "onConfigurationChanged.orientation.ORIENTATION_LANDSCAPE")
            getViewerViewModel().isDisplayLandscape = true
        } else {
            Log.d(TAG, "onConfigurationChanged.orientation.ORIENTATION_PORTRAIT")
            getViewerViewModel().isDisplayLandscape = false
        }
        setIsLandScapeStatus(getViewerViewModel().isDisplayLandscape)
        if (BFUtils.isTablet(this)) {
            if (isHorizontal) {
                viewPager?.adapter?.notifyDataSetChanged()
                // With loaded contents, they are requested again from the start. Without them, the
                // episode is shown from scratch instead.
                response?.let { getViewerViewModel().getContents(seriesIdx, it, 0) }
                if (response == null) {
                    showEpisode(seriesIdx, currentEpisodeIdx, 0, false)
                }
            } else {
                val storagePosition = getViewerViewModel().storagePosition
                // Refreshes ten items starting five before the stored position. For example,
                // position 20 refreshes items 15 to 24.
                recyclerView?.adapter?.notifyItemRangeChanged(storagePosition - 5, 10)
            }
        }
        // Marks that the viewer went through a rotation or background transition.
        getViewerViewModel().setRotateOrBackground(true)
    }

    override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        if (getViewerViewModel().isShowViewer) {
            BFGALog.sendGAHomeViewerLog(
                this,
                response?.episode?.seriesType?.name ?: "",
                response?.episode?.episodeTitle ?: "",
                seriesIdx.toString(),
                response?.episode?.episodeTitle ?: "",
                currentEpisodeIdx.toString()
            )
            GADimension?.let {
                BFGADimensionLog.sendEpisodeViewer(
                    this,
                    it
                )
            }
        }

        // The BGM player is driven only when its on/off button is visible. The same check guards
        // pause in onPause and close in onDestroy.
        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.resume()
        }

        // An episode index of -1 means no coin charge is pending. Otherwise the buy process is
        // checked again on return from charging.
        if (BFBuyUtils.isCoinChargeOpening && BFBuyUtils.getCoinChargeEpisodeIdx() > -1) {
            getBuyViewModel().checkBuyProcess(
                getViewerViewModel().seriesIdx,
                BFBuyUtils.getCoinChargeEpisodeIdx()
            )
        }
        // The toolbar is kept hidden while the settings panel is visible.
        if (getViewerViewModel().isSettingVisible) hideToolbar()
    }

    override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
        getViewerViewModel().isOnPause = true
        // The reading position is stored on every pause, so it is kept even if the activity is
        // never resumed.
        getViewerViewModel().setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx)

        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.pause()
        }

        // Auto scroll stops whenever the viewer leaves the foreground.
        stopAutoScroll()
        // Opening the EPUB viewer suppresses the transition animation.
        if (isOpenEpubViewer) {
            // 애니메이션 없이 화면 전환되도록...
            overridePendingTransition(0, 0)
        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()
        // When the first page must be shown next time, the read position is saved as 0.
        if (needToShowFirstPage) {
            getViewerViewModel().updateScrollEpisodeRead(
                currentEpisodeIdx,
                0,
                isLastPage
            )
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        // The receiver is unregistered only if it was registered.
        viewerBroadcastReceiver?.let { unregisterReceiver(it) }
        hideLoading()
        // The read percentage is logged before the view model is reset below.
        getViewerViewModel().logAIReadCurrentEpisode(
            this,
            seriesIdx,
            currentEpisodeIdx,
            percent
        )
        BFRunBuyUtils.runStop()
        BFCommonData.setViewerPosition(0)
        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.close()
        }
        // The view model is reset after every use of its state in this method.
        getViewerViewModel().reset()
        BFBuyUtils.unsubscribe()
    }

    /**
     * 자동스크롤을 시작합니다.
     */
    internal fun startAutoScroll() {
        Log.d(TAG, "startAutoScroll")

        isAutoScrolling = true
        /** 스크린 자동 꺼짐 방지 */
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (isShownToolbar) hideToolbar()

        // Only one task is ever scheduled. A repeated call only re-applies the keep-screen-on flag
        // and hides the toolbar.
        if (autoScrollTimer == null) {
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so each step is posted to the UI
                    // thread before it touches views.
                    runOnUiThread(createAutoScrollStepBlock(this, this@ViewerActivity))
                }
            }
            // Timer.schedule throws if period is zero or negative, and period starts at 0, so it
            // must be set before auto scroll starts.
            timer.schedule(task, 0, period)
            autoScrollTimer = task
        }
    }

    companion object {
        private const val TAG: String = "ViewerActivity"
        private const val RESTORE_EPISODE_IDX: String = "episodeIdx"
        private const val RESTORE_STORAGE_POSITION: String = "storagePosition"
        private const val RESTORE_IS_SETTING_VISIBLE: String = "isSettingVisible"
    }
}
