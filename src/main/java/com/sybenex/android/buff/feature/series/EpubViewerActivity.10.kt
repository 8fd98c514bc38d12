package com.sybenex.android.buff.feature.series

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class EpubViewerActivity : BaseActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    lateinit var epubViewerBinding: ActivityEpubViewerBinding

    private var mInitialMotionX = 0f
    private var mLastMotionX = 0f
    private var isHorizontalDrag = false
    private var isPin = false

    internal fun setContents(contents: Contents) {
        Log.d(TAG, "setContents")

        var isChapterChanged = false

        loadingDialog?.dismiss()
        epubViewerViewModel.setFirstLoad(false)

        // Compares the episode held before this call with the incoming one. An incoming null index
        // counts as 0.
        epubViewerViewModel.contents?.let { lastContents ->
            isChapterChanged = lastContents.episode.episodeIdx != (contents.episode.episodeIdx ?: 0)
        }

        viewerBottomToolbarViewModel.setEpisodeContents(epubViewerViewModel.contents)

        epubViewerViewModel.contents?.let { epubContents ->
            BFCommonData.setViewType(epubContents.episode.viewType?.code ?: 0)

            epubViewerViewModel.setEpisodeTitle(epubContents.episode.episodeTitle ?: "")

            viewerBottomToolbarViewModel.setCommentCount(
                BFUtils.getNumberComma(
                    epubContents.episode.commentCount ?: 0
                )
            )

            epubViewerViewModel.setNext(epubContents.episode.next)
            epubViewerViewModel.setPrev(epubContents.episode.prev)

            epubViewerViewModel.setCurrentEpisodeIdx(epubContents.episode.episodeIdx ?: 0)

            epubViewerViewModel.setCurrentEpisodeTitle(epubContents.episode.episodeTitle)

            viewerBottomToolbarViewModel.setCurrentEpisodeIdx(epubViewerViewModel.currentEpisodeIdx)

            // A missing next or previous episode is stored as index 0.
            epubViewerViewModel.setNextEpisodeIdx(epubViewerViewModel.next?.episodeIdx ?: 0)
            epubViewerViewModel.setPrevEpisodeIdx(epubViewerViewModel.prev?.episodeIdx ?: 0)

            epubViewerViewModel.getDBCurrentEpisodeViewPosition()

            Log.e(
                TAG, "setLiveDataEpubContents: currentEpisodeIdx = " + epubViewerViewModel.currentEpisodeIdx + " / CurrentEpisodeViewPosition = " + epubViewerViewModel.epubViewerCurrentContentsViewIndex
            )

            // isPin changes only when pin data is present; otherwise it keeps the value from
            // earlier contents.
            epubContents.episode.pin?.let {
                isPin = it.score == 1
            }

            // Sale status 1 shows the share button and 2 hides it, keeping its layout space. Any
            // other code leaves the previous visibility.
            if (epubContents.episode.seriesSaleStatus?.code == 1) {
                epubViewerBinding.epubViewerToolbarShareImageButton.visibility = View.VISIBLE
            } else if (epubContents.episode.seriesSaleStatus?.code == 2) {
                epubViewerBinding.epubViewerToolbarShareImageButton.visibility = View.INVISIBLE
            }

            var popupData = if (epubViewerViewModel.initPopupData != null) {
                epubViewerViewModel.initPopupData
            } else {
                null
            }

            // A popup delivered with the contents takes precedence over the initial one
            epubContents.popup?.let {
                popupData = it
            }

            // Both popup checks receive the same popupData, already overridden by the contents'
            // own popup if one was delivered.
            if (epubContents.isSecretPaymentTarget) {
                checkSecretPopup(popupData)
            } else {
                checkEnterPopup(popupData)
            }

            setViewerContents()

            epubViewerViewModel.showCurrentPage(true)

            // The label joins series and episode, e.g. series 12 and episode 345 give "12_345".
            BFMapLog.sendMapLog(
                this, EVENT_KEY, LABEL, epubViewerViewModel.seriesIdx.toString() + "_" + epubViewerViewModel.currentEpisodeIdx
            )

            // The home viewer GA log is sent only on the first load (isShowViewer is then set).
            // Later loads resend only the dimension log, and only when the episode changed.
            if (!epubViewerViewModel.isShowViewer) {
                BFGALog.sendGAHomeViewerLog(
                    this, epubContents.episode.seriesType?.name,
                    epubContents.episode.episodeTitle, epubViewerViewModel.seriesIdx.toString(),
                    epubContents.episode.episodeTitle, epubViewerViewModel.currentEpisodeIdx.toString()
                )

                epubContents.gADimension?.let {
                    BFGADimensionLog.sendEpisodeViewer(this, it)
                }
                epubViewerViewModel.setShowViewer(true)
            } else if (isChapterChanged) {
                epubContents.gADimension?.let {
                    BFGADimensionLog.sendEpisodeViewer(this, it)
                }
            }

            if (AccountPreference.hasValidLoginSession(this)) {
                AccountPreference.getLoginUserGuid(this)
            }

            UserPreference.setFunnelContentsDetailView(this)
        }
    }

    private fun setViewerContents() {
        Log.d(TAG, "showViewer")

        // The seek bar is hidden, keeping its space, when the contents have a YouTube URL.
        showViewerSeekBar(!epubViewerViewModel.hasYoutubeUrl())

        // Mode 1 selects the vertical viewer; any other value selects the horizontal pager.
        if (EpubViewerPreference.getOrientationMode(this) == 1) {
            setVerticalViewerContents()
        } else {
            setHorizontalViewerContents()
        }

        showBgmPlayer()
    }

    private fun showViewerSeekBar(isShow: Boolean) {
        if (isShow) {
            epubViewerBinding.epubViewerSeekbarContainer.viewerSeekbarConstraintlayout.visibility = View.VISIBLE
        } else {
            epubViewerBinding.epubViewerSeekbarContainer.viewerSeekbarConstraintlayout.visibility = View.INVISIBLE
        }
    }

    private fun setVerticalViewerContents() {

        Log.d(TAG, "showVerticalViewer")

        initVerticalSeekBar()

        setHorizontalViewerLeftRightBtnVisible(false)
        // Click listeners are cleared; the touch listeners stay attached but receive no events
        // while the buttons are GONE.
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnClickListener(null)
        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnClickListener(null)

        // A zero episode count is treated as one episode.
        if (epubViewerViewModel.episodeCount == 0) {
            epubViewerViewModel.setEpisodeCount(1)
        }
        showAndHideAutoScrollLayout()
    }

    private fun setHorizontalViewerContents() {
        Log.d(TAG, "showHorizontalViewer")

        initHorizontalSeekBar()

        setHorizontalViewerLeftRightBtnVisible(true)

        if (epubViewerViewModel.episodeCount == 0) {
            epubViewerViewModel.setEpisodeCount(1)
        }

        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnClickListener {
            epubViewerViewModel.onPrevPage()
        }

        // Touches on the page buttons are forwarded to the pager, so a drag turns the page and a tap clicks the button
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    // A move becomes a drag once the first pointer is more than 15 px from where
                    // it went down. mLastMotionX is only set on ACTION_DOWN, so the distance is
                    // always measured from the press point. For example, a press at 100 and a move
                    // to 116 is a drag.
                    if (abs(event.getX(0) - mLastMotionX) > 15f) {
                        isHorizontalDrag = true
                    }

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                // Only a drag's release is passed to the pager so it can settle on a page. A
                // release without a drag becomes a click on the button instead, which turns the
                // page.
                MotionEvent.ACTION_UP -> {
                    if (isHorizontalDrag) {
                        epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                        isHorizontalDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            // Returning true consumes every event, so the button's own click handling is bypassed;
            // page turns on tap come only from performClick above.
            true
        }

        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnClickListener {
            epubViewerViewModel.onNextPage()
        }
        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (abs(event.getX(0) - mLastMotionX) > 15f) {
                        isHorizontalDrag = true
                    }

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_UP -> {
                    if (isHorizontalDrag) {
                        epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                        isHorizontalDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            true
        }

        // Only tablets in landscape narrow each page button to 10% of the parent width;
        // requestLayout applies the changed params. Other cases keep the layout's own widths.
        if (BFUtils.isTablet(this)) {
            if (epubViewerViewModel.isLandScape) {
                val leftlayoutParams = epubViewerBinding.epubViewerHorizontalViewerLeftButton.layoutParams as ConstraintLayout.LayoutParams
                leftlayoutParams.matchConstraintPercentWidth = .10f
                epubViewerBinding.epubViewerHorizontalViewerLeftButton.requestLayout()

                val rightLayoutParams = epubViewerBinding.epubViewerHorizontalViewerRightButton.layoutParams as ConstraintLayout.LayoutParams
                rightLayoutParams.matchConstraintPercentWidth = .10f
                epubViewerBinding.epubViewerHorizontalViewerRightButton.requestLayout()
            }
        }

        // The horizontal viewer always hides auto-scroll, whatever the saved preference.
        showAndHideAutoScrollLayout(true)
    }

    internal fun setHorizontalViewerLeftRightBtnVisible(visible: Boolean) {
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.visibility = if (visible) View.VISIBLE else View.GONE
        epubViewerBinding.epubViewerHorizontalViewerRightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes only the comment count from the response; the rest of the viewer state is left as
     * is.
     */
    internal fun setUpdate(contents: Contents) {
        Log.d(TAG, "setUpdate response = $contents")

        loadingDialog?.dismiss()

        val commentCount = contents.episode.commentCount ?: 0
        lifecycleScope.launch {
            Log.d(TAG, "setUpdate commentCount = $commentCount")
        }
        Log.d(TAG, "setUpdate commentCount = $commentCount")
        viewerBottomToolbarViewModel.setCommentCount(BFUtils.getNumberComma(commentCount))
    }

    /**
     * isForce hides the layout unconditionally; otherwise visibility follows the saved auto-scroll
     * setting.
     */
    private fun showAndHideAutoScrollLayout(isForce: Boolean = false) {
        if (isForce) {
            epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.GONE
        } else {
            if (EpubViewerPreference.getAutoScrollStatus(this)) {
                epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.VISIBLE
            } else {
                epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "EpubViewerActivity"

        /**
         * Event key and label for the map log sent in setContents.
         */
        private const val EVENT_KEY = "\uC791\uD488 \uD654\uCC28 \uC870\uD68C"
        private const val LABEL = "\uCF58\uD150\uCE20"
    }
}
