package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import android.util.Log
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimerTask

@AndroidEntryPoint
class ViewerActivity : BaseActivity(),
                       BaseFragment.OnViewerFragmentListener,
                       OnLoginAndLogoutObserver,
                       BaseFragment.Callbacks {

    lateinit var binding: ActivityViewerBinding

    var seriesIdx = 0
    var currentEpisodeIdx = 0
    var response: Contents? = null
    var recyclerView: RecyclerView? = null
    private var verticalViewerFragment: ViewerVerticalFragment? = null
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null
    private var viewerSeekBar: SeekBar? = null

    /*
     * 핀 팝업 데이터
     */
    private var isPin: Boolean = false
    private var isShowPinPopup: Boolean = false

    /*
     * 자동스크롤 관련 항목들
     */
    private var useAutoScrollOn = false
    private var isAutoScrolling = false
    private var period = 0L
    private var autoScrollTimer: TimerTask? = null

    var isVertical: Boolean = false

    /*
     * 웹툰 뷰어 관련
     */
    private var isLastPage: Boolean = false
    private var percent: Int = 0
    private var episodeCount: Int = 0
    private var isShownToolbar: Boolean = false
    private var isShowViewerBottomPopup: Boolean = false
    private var isShowedRecommendPopup: Boolean = false
    private var mPopUpItem: PopupData? = null
    private var viewPager: ViewPager? = null
    private var isCurrentScrollBottom: Boolean = false
    private var isScrollingTopOrBottom: Boolean = false

    /**
     * Lets the screen sleep again, cancels any running timer, and resets all five speed buttons to
     * the unselected colors. It leaves isAutoScrolling alone; callers decide whether to clear it.
     */
    private fun stopAutoScroll() {
        Log.d("ViewerActivity", "stopAutoScroll")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        autoScrollTimer?.let {
            it.cancel()
            autoScrollTimer = null
        }

        binding.viewerAutoscrollX1Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX1Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX15Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX15Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX2Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX2Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX25Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX25Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX3Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX3Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )
    }

    override fun onSingleTapConfirmed() {
        Log.d("ViewerActivity", "onSingleTapConfirmed")
        if (isVertical) {
            // In vertical mode, a tap during auto-scroll only stops it. The early return keeps the
            // toolbar from toggling on the same tap.
            if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && isAutoScrolling) {
                stopAutoScroll()
                isAutoScrolling = false
                return
            }
        }

        if (isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    override fun onDoubleTap() {
        Log.d("ViewerActivity", "onDoubleTap")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            isAutoScrolling = false
            stopAutoScroll()
        }

        if (isShownToolbar) {
            hideToolbar()
        }
    }

    /**
     * The timer stops but isAutoScrolling stays true, so ActionUp can restart it after a plain
     * press.
     */
    override fun onTouchEventActionDown() {
        Log.d("ViewerActivity", "onTouchEventActionDown")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            stopAutoScroll()
        }
    }

    override fun onTouchEventActionUp() {
        Log.d("ViewerActivity", "onTouchEventActionUp")
        // Restarting also needs a positive period, so a press before any speed was chosen does not
        // start scrolling.
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && period > 0L && isAutoScrolling) {
            startAutoScroll()
        }
    }

    /**
     * A drag clears isAutoScrolling, so ActionUp will not restart it. Moving ends auto-scroll for
     * good.
     */
    override fun onTouchEventActionMove() {
        Log.d("ViewerActivity", "onTouchEventActionMove")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            isAutoScrolling = false
            stopAutoScroll()
        }
    }

    override fun setAttachRecyclerView(recyclerView: RecyclerView?) {
        Log.d("ViewerActivity", "setAttachRecyclerView")
        this.recyclerView = recyclerView
    }

    override fun setAttachViewPager(viewPager: ViewPager) {
        Log.d("ViewerActivity", "setAttachViewPager")
        this.viewPager = viewPager
    }

    override fun onLayoutCompleted() {
        Log.d("ViewerActivity", "onLayoutCompleted")
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.d("ViewerActivity", "onScrollStateChanged : state = $newState")

        /*
         * Set Percent
         */
        val offset: Int = recyclerView.computeVerticalScrollOffset()
        val extent: Int = recyclerView.computeVerticalScrollExtent()
        val range: Int = recyclerView.computeVerticalScrollRange()
        // Scroll position as a percentage of the scrollable distance. For example, offset 450,
        // range 2000 and extent 500 give 100 * 450 / 1500 = 30. When range equals extent this is a
        // float division by zero rather than an exception, and a NaN result rounds to 0.
        var percentage: Float = 100.0f * offset / (range - extent)
        var round: Int = Math.round(percentage)

        // Rounded values of zero or below are clamped to 0, so the seek bar never shows a negative
        // percent.
        percentage = if (round > 0) {
            Math.round(percentage).toFloat()
        } else {
            0.0f
        }
        val percent: Int = percentage.toInt()
        // Both lookups assume a LinearLayoutManager and a non-null adapter. Otherwise the cast or
        // the !! throws.
        val isTopPage: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
        val isBottom: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter!!.itemCount - 1)

        this.percent = percent
        this.isLastPage = isBottom

        // A fling hides the toolbar only in mid-content. When the list can no longer scroll toward
        // either edge, the toolbar stays as it is.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (isShownToolbar && recyclerView.canScrollVertically(-1)
                && recyclerView.canScrollVertically(1)) {
                hideToolbar()
            }
        }

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            viewerSeekBar?.progress = percent
            binding.viewerBottomToolbarSeekbarProgressTextview.text = "$percent %"
        }

        // At the first or last item, progress is written even when the state is idle, so the edge
        // value is always shown.
        if (isTopPage || isBottom) {
            isScrollingTopOrBottom = true

            viewerSeekBar?.progress = percent
            binding.viewerBottomToolbarSeekbarProgressTextview.text = "$percent %"
        }

        val linearLayoutManager: ViewerLinearLayoutManager =
            recyclerView.layoutManager as ViewerLinearLayoutManager
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        // -1 means no item is visible, so the stored position is read back instead of being
        // overwritten.
        if (firstVisibleItemPosition == -1) {
            // 유효하지 않기 때문에 LocalStorage 의 포지션 값을 가져온다.
            getViewerViewModel().getLocalStoragePosition(seriesIdx, currentEpisodeIdx)
        } else {
            val position: Int
            // At the bottom, the last index is stored rather than the first visible one, so the
            // reader returns to the end.
            position = if (isLastPage) {
                recyclerView.adapter!!.itemCount - 1
            } else {
                firstVisibleItemPosition
            }
            getViewerViewModel().setStoragePosition(position)
        }
    }

    private fun showPinPopupCheck() {
        Log.d("ViewerActivity", "showPinPopupCheck")

        /*
         * 다음화 팝업이 띄워진 경우 PIN popup 을 띄우지 않는다.
         * PIN popup 은 다음화 팝업이 보여지는 경우 보여질 수 없다.
         */
        if (isShowViewerBottomPopup) {
            // The flag is consumed here, so only this one check is skipped and a later check can
            // show the PIN popup.
            isShowViewerBottomPopup = false
            return
        }

        /*
         * 2개 이상의 회차 보유, 로그인 상태, Pin 아닌 경우만, 그리고 오늘 더이상 보지 않기 클릭 하지 않은 경우에만 팝업이 보여질 수 있다.
         */
        if (!isShowPinPopup && episodeCount >= 2 && AccountPreference.hasValidLoginSession(this) && !isPin && !UserPreference.isTodayClosed(this, "pin", seriesIdx.toString())) {
            // Set before the dialog opens, so later scroll callbacks cannot open a second PIN
            // popup.
            isShowPinPopup = true
            BFAlertDialogUtils.show(this, "",
                                    getString(R.string.str_viewer_pin_popup_message),
                                    getString(
                                            R.string.str_viewer_pin_popup_ok_button
                                    ), getString(
                    R.string.str_viewer_pin_popup_cancel_button
                ), object : BFAlertDialogUtils.OnBFDialogListener {

                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    // The user must pick a button. Cancel is the only path that records "closed
                    // today" for this series.
                    defaultDialog.setCancelable(false)

                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    verticalViewerFragment?.setPinPopupData()
                    horizontalViewerFragment?.setPinPopupData()

                    return super.onClickOk(dialog, which)
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    // The key is "pin" plus the series index, so this suppresses the popup for
                    // this series only.
                    UserPreference.setTodayClose(this@ViewerActivity,
                                                 "pin",
                                                 seriesIdx.toString()
                    )

                    return super.onClickCancel(dialog, which)
                }
            })
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        Log.d("ViewerActivity", "onScrolled : dy = $dy")

        // A single step of more than 2000 px in either direction is reported as scrolling to the
        // view model.
        getViewerViewModel().setRecyclerViewScrolling(dy !in -2000..2000)

        /*
         * Set Percent
         */
        val offset: Int = recyclerView.computeVerticalScrollOffset()
        val extent: Int = recyclerView.computeVerticalScrollExtent()
        val range: Int = recyclerView.computeVerticalScrollRange()
        val percentage: Float = 100.0f * offset / (range - extent)
        var round: Int = Math.round(percentage)
        round = if (round > 0) {
            Math.round(percentage)
        } else {
            0
        }

        val isBottom: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter!!.itemCount - 1)
        this.isLastPage = isBottom
        isCurrentScrollBottom = isBottom

        // Reaching the top always shows the toolbar. Reaching the bottom shows it only when not
        // auto-scrolling, because the auto-scroll case is handled below.
        if (!recyclerView.canScrollVertically(-1)) {
            // Scrolled to top.
            showToolbar()
        } else if (!recyclerView.canScrollVertically(1) && !isAutoScrolling) {
            // Scrolled to down.
            showToolbar()
        }

        // This block runs only when the rounded percent is exactly 100.
        if (round == 100) { // 스크롤이 맨 아래로 내려간 경우
            /*
             * Touch Event, Scroll Event 를 모두 통과하며 스크롤이 맨 아래로 내려간 상태에서
             * 다음 편 데이터가 없는 경우 모두 팝업을 보여 준다.
             * 한번만 보여지면 된다.
             */
            if (response != null && !isShowedRecommendPopup && response!!.episode.next == null && mPopUpItem != null) {
                showViewerBottomPopup()

                isShowedRecommendPopup = true
                // This must be set before showPinPopupCheck below, so the PIN popup is skipped
                // while the bottom popup is showing.
                isShowViewerBottomPopup = true
            }

            showPinPopupCheck()

            // Auto-scroll reaching the bottom stops there and brings the toolbar back.
            if (useAutoScrollOn && isAutoScrolling) {
                stopAutoScroll()
                isAutoScrolling = false
                if (!isShownToolbar) {
                    showToolbar()
                }
            }
        }
    }
}
