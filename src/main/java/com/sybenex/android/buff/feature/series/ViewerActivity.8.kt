package com.sybenex.android.buff.feature.series

import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : FullScreenActivity(), BaseFragment.OnViewerFragmentListener, OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    lateinit var binding: ActivityViewerBinding

    private val self = this
    private var isHorizontal = false
    private var isVertical = false
    var verticalViewerFragment: ViewerVerticalFragment? = null
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null

    private var viewPager: ViewPager? = null
    var seriesIdx: Int = 0
    private var percent = 0




    private var isLastPage:Boolean = false

    private var prev: Contents.Prev? = null
    private var next: Contents.Next? = null
    private var episodeCount = 0
    private var seriesTitle: String? =""

    var response: Contents? = null

    var currentEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    private var isBottomNextButton: Boolean = false

    private var viewerSeekBar: SeekBar?= null


    private var fragmentManager: FragmentManager? = null


    /**
     * Swaps only when the horizontal viewer is showing; otherwise nothing changes.
     */
    fun setVerticalScroll() {
        val currentFragment = fragmentManager?.findFragmentById(R.id.viewer_container_framelayout)
        if (currentFragment is ViewerHorizontalFragment) {
            showVerticalViewer(response)
        }
    }

    fun setHorizontalScroll() {
        val currentFragment = fragmentManager?.findFragmentById(R.id.viewer_container_framelayout)
        if (currentFragment is ViewerVerticalFragment) {
            showHorizontalViewer(response)
        }
    }

    fun onClickPrevNextButton(isPrev: Boolean) {
        Log.d("ViewerActivity", "onClickPrevNextButton: isPrev = " + isPrev)

        // When offline, only the error popup is shown; no position is saved and no episode state
        // changes.
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            showApiErrorPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.")
            return
        } else {

            // Save the position and log the read percent of the episode being left before any
            // move, so both still refer to currentEpisodeIdx.
            BuffInfo.getInstance().setPrevAndNextEpisode(true)

            getViewerViewModel().setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx, isLastPage)

            getViewerViewModel().logAIReadCurrentEpisode(this, seriesIdx, currentEpisodeIdx, percent)




            getViewerViewModel().setStartTime(this)

            // 이전화 또는 다음화 정보로 클릭된 콘텐츠를 만든다.
            var clickedContents: Contents.ClickedContents? = null
            // Built only when the requested neighbour exists; otherwise clickedContents stays null
            // and checkPrevNextEpisodeToShow ends with runStop.
            if (!isPrev || prev != null) {
                if (isPrev || next != null) {
                    clickedContents = Contents.ClickedContents(
                        if (isPrev) prev?.episodeIdx else next?.episodeIdx,
                        if (isPrev) prev?.episodeTitle else next?.episodeTitle,
                        if (isPrev) prev?.listImgPath else next?.listImgPath,
                        if (isPrev) prev?.coverImgPath else next?.coverImgPath,
                        if (isPrev) prev?.isPreview else next?.isPreview,
                        (if (isPrev) prev?.isPaymentEpisode else next?.isPaymentEpisode)!!,
                        if (isPrev) prev?.isEpisodeOrdered else next?.isEpisodeOrdered,
                        if (isPrev) prev?.isWaitFree else next?.isWaitFree,
                        if (isPrev) prev?.isOpenFreeEpisode else next?.isOpenFreeEpisode
                    )
                }
            }
            checkPrevNextEpisodeToShow(clickedContents, isPrev)
        }
    }

    private fun checkPrevNextEpisodeToShow(clickedContents: Contents.ClickedContents?, isPrev: Boolean) {
        // True whenever a neighbour existed, even if its episodeIdx is 0 and nothing is shown;
        // runStop then runs only for a missing neighbour.
        val ret: Boolean = clickedContents != null
        if (clickedContents != null && clickedContents.episodeIdx != 0) {
            // Only an explicit false asks for login; null counts as open to everyone.
            if (clickedContents.isOpenFreeEpisode != null &&
                java.lang.Boolean.FALSE == clickedContents.isOpenFreeEpisode &&
                !AccountPreference.hasValidLoginSession(this)
            ) {
                BFAlertDialogUtils.showLoginFreePopup(this)
                return
            }
            episodeCount++

            BFCommonData.setPrevOrNextBtnClicked(true)

            if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
                BFBgmPlayer.close()
            }

            // 탭바 다음감상하기 버튼 클릭 후 GA tag 날립니다.
            if (!isPrev) {
                // The flag is consumed here, so a next move with the flag set skips the tab-bar GA
                // log exactly once.
                if (isBottomNextButton) {
                    isBottomNextButton = false
                } else {
                    BFGAClickLog.sendGAClickViewerLog(this, "탭바_다음감상하기")
                }
            }

            // 판매 종료된 작품은 소장/대여한 화차만 보여준다.
            if (response != null &&
                response!!.episode.seriesSaleStatus?.code == 2
            ) {
                // A null order state falls through to the payment handling below; the return
                // applies only when it is known.
                val isEpisodeOrdered = clickedContents.isEpisodeOrdered
                if (isEpisodeOrdered != null) {
                    if (isEpisodeOrdered) {
                        showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
                    } else {
                        BFAlertDialogUtils.show(
                            this,
                            null,
                            "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                            "확인",
                            object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClick() {
                                }
                            }
                        )
                    }

                    return
                }
            }

            // Loading is shown before the login check and hidden again when checkLoginPopup
            // returns false.
            if (clickedContents.isPaymentEpisode == true) {

                showLoading()
                when {
                    BFUtils.checkLoginPopup(this, "charge", seriesIdx) -> {
                        // Comparing with Boolean.TRUE treats a null order state as not ordered,
                        // which starts the buy process.
                        if (java.lang.Boolean.TRUE == clickedContents.isEpisodeOrdered) {
                            showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
                        } else {
                            // The target index is kept in the view model so the buy flow can open
                            // it afterwards.
                            getViewerViewModel().setPrevOrNextEpisodeIdx(clickedContents.episodeIdx ?: 0)
                            getBuyViewModel().checkBuyProcess(getViewerViewModel().seriesIdx, (clickedContents.episodeIdx) ?: 0)
                        }
                    }
                    else -> {
                        hideLoading()
                    }
                }
            } else {
                showLoading()
                // A null episodeIdx passes the non-zero check above but becomes 0 here, so
                // showEpisode finishes the activity.
                showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
            }
        }
        if (!ret) {
            BFRunBuyUtils.runStop()
        }
    }

    /**
     * Both indices must be positive; otherwise a toast is shown and the activity finishes.
     */
    fun showEpisode(seriesIdx: Int, episodeIdx: Int, type: Int, isInit: Boolean, isSecretPaymentTarget: Boolean = false) {
        Log.d("ViewerActivity", "showEpisode")
        val viewerViewModel = getViewerViewModel()
        getViewerContentsViewModel().setLoginInit(isInit)

        if (seriesIdx > 0 && episodeIdx > 0) {
            // On init with an existing response, the contents are loaded from that response
            // instead of by episodeIdx.
            if (isInit && response != null) {
                viewerViewModel.getContents(seriesIdx, response!!, 0, isSecretPaymentTarget = isSecretPaymentTarget)
            } else {
                viewerViewModel.getContents(seriesIdx, episodeIdx, 0, isSecretPaymentTarget = isSecretPaymentTarget)
            }
        } else {
            BFToast.show(applicationContext, "잘못된 경로")
            self.finish()
        }
    }

    private fun showViewer(contents: Contents?) {
        Log.d("ViewerActivity", "showViewer")
        hideLoading()

        // View type 0 is always vertical; 1 and 2 follow the novel orientation or scroll-system
        // preference, where 1 means vertical. Other values show no fragment, but the BGM player is
        // still set up.
        if (BFCommonData.getViewType() == 0) {
            showVerticalViewer(contents)
        } else if (BFCommonData.getViewType() == 1 || BFCommonData.getViewType() == 2) {
            if (BFViewerSettings.isNovelViewer()) {
                if (EpubViewerPreference.getOrientationMode(this) == 1) {
                    showVerticalViewer(contents)
                } else {
                    showHorizontalViewer(contents)
                }
            } else {
                if (ViewerPreference.getScrollSystem(this) == 1) {
                    showVerticalViewer(contents)
                } else {
                    showHorizontalViewer(contents)
                }
            }
        }
        showBgmPlayer()
    }

    private fun showVerticalViewer(contents: Contents?) {
        Log.d("ViewerActivity", "showVerticalViewer")

        if (horizontalViewerFragment != null) {
            horizontalViewerFragment = null
        }
        // fragmentManager must be assigned before this runs, or the !! throws.
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        verticalViewerFragment = ViewerVerticalFragment.newInstance(contents)
        verticalViewerFragment?.updateSeriesData(
            seriesIdx,
            currentEpisodeIdx,
            nextEpisodeIdx,
            prevEpisodeIdx,
            seriesTitle,
            next,
            prev
        )

        isVertical = true
        isHorizontal = false
        verticalViewerFragment?.let {
            // commitAllowingStateLoss lets the swap run after state is saved, at the risk of it
            // being lost on restore.
            fragmentTransaction.replace(R.id.viewer_container_framelayout, it).commitAllowingStateLoss()
        }
        binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.GONE
        binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.GONE


        // Keeps the count at least 1 once a viewer has been shown.
        if (episodeCount == 0) {
            episodeCount = 1
        }

        showAndHideAutoScrollLayout()

        viewerSeekBar = binding.viewerBottomToolbarSeekbar
    }


    private fun onPrevPage() {

        val current: Int? = viewPager?.currentItem
        Log.d("ViewerActivity", "horizontalViewerLeftBtn.setOnClickListener.current = $current")


        // With view type 1 the first page does not go back; otherwise ViewPager clamps -1 to item
        // 0.
        if (current == 0 && BFCommonData.getViewType() == 1) {

        } else {
            current?.also {
                viewPager?.setCurrentItem(it - 1, true)
            }
        }

    }

    private fun onNextPage(){
        val current: Int? = viewPager?.currentItem
        Log.d("ViewerActivity", "horizontalViewerRightBtn.setOnClickListener.current = $current")


        current?.also { count ->
            response?.contents?.also { contents ->
                if (count < contents.size + 1 || BFCommonData.getViewType() != 2) {
                    viewPager?.setCurrentItem(count + 1, true)
                }
            }
        }

    }

}
