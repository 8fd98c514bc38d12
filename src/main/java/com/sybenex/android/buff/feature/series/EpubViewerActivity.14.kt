package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.Episode
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint

// Members used here and declared elsewhere in the class:
//   epubViewerViewModel: EpubViewerViewModel
//   viewerContentsViewModel: ViewerContentsViewModel
//   viewerBottomToolbarViewModel: ViewerBottomToolbarViewModel
//   buyViewModel: BuyViewModel
@AndroidEntryPoint
class EpubViewerActivity : BaseActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var epubViewerBinding: ActivityEpubViewerBinding

    private var isBottomNextButton = false
    private var isLogoutWait = false

    override fun onLogined() {
        Log.d(TAG, "onLogined")

        epubViewerViewModel.contents = null
        showEpisode(
            epubViewerViewModel.seriesIdx,
            epubViewerViewModel.currentEpisodeIdx,
            0,
            true
        )
    }

    override fun onLoggedOut() {
        Log.d(TAG, "onLoggedOut")

        // A set isLogoutWait lets one logout pass without closing the viewer. The flag is cleared
        // on every logout, so the next unexpected one finishes the activity.
        if(!isLogoutWait) {
            finish()
        }
        isLogoutWait = false
    }

    fun onClickPrevNextButton(isPrev: Boolean) {
        Log.d(TAG, "onClickPrevNextButton: isPrev = $isPrev")

        // Checking the network first means a failed attempt changes no navigation state, logs
        // nothing and keeps the start time.
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            showApiErrorPopup(
                "네트워크 연결 실패",
                "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
            )
            return
        }

        epubViewerViewModel.clickedLoadPrevNextButton(isPrev)
        BuffInfo.getInstance().setPrevAndNextEpisode(true)

        if (!isPrev) {
            // The label is seriesIdx, an underscore and currentEpisodeIdx, e.g. 12 and 345 give
            // "12_345".
            BFMapLog.sendMapLog(
                this,
                "다음화감상",
                "뷰어", epubViewerViewModel.seriesIdx
                    .toString() + "_" + epubViewerViewModel.currentEpisodeIdx
            )
        }


        // Progress is taken from the seek bar's current position.
        epubViewerViewModel.logAIReadCurrentEpisode(this, epubViewerViewModel.seriesIdx, epubViewerViewModel.currentEpisodeIdx, epubViewerViewModel.getPercent(
            epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar))

        epubViewerViewModel.setStartTime(this)
    }

    inner class CheckPrevNextEpisodeListener : BFAlertDialogUtils.OnBFDialogListener {
        override fun onAlertPositiveClick(
            isFragment: Int,
            message: String?,
            unread: List<Episode>?
        ) {
        }

        override fun onAlertNegativeClick() {
            Log.d(TAG, "onAlertNegativeClick: ")

        }
    }

    fun checkPrevNextEpisodeToShow(clicked: Contents.ClickedContents?, isPrev: Boolean) {
        clicked?.let{
            // An episodeIdx of 0 returns before anything is counted or logged.
            if (it.episodeIdx == 0)
                return

            // Only an explicit false counts as restricted. A null isOpenFreeEpisode falls through
            // to the normal path.
            if (it.isOpenFreeEpisode == false && !AccountPreference.hasValidLoginSession(this)) {
                BFAlertDialogUtils.showLoginFreePopup(this)
                return
            }

            epubViewerViewModel.episodeCount++
            BFCommonData.setPrevOrNextBtnClicked(true)

            if (epubViewerViewModel.isShownBGMPlayer) {
                BFBgmPlayer.close()
            }

            if (!isPrev) {
                // isBottomNextButton is one-shot. Resetting it makes a later toolbar click log as
                // the tab bar variant.
                if (isBottomNextButton) {
                    isBottomNextButton = false
                    BFGAClickLog.sendGAClickViewerLog(this, "다음감상하기")
                } else {
                    BFGAClickLog.sendGAClickViewerLog(this, "탭바_다음감상하기")
                }
            }

            // Series whose sale has ended: only ordered episodes can be shown
            if (epubViewerViewModel.contents?.episode?.seriesSaleStatus?.code == 2) {
                it.isEpisodeOrdered?.let { isEpisodeOrdered ->
                    if (!isEpisodeOrdered) {
                        BFAlertDialogUtils.show(
                            this, null,
                            "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                            "확인", CheckPrevNextEpisodeListener()
                        )
                        return
                    }
                    it.episodeIdx?.let { episodeIdx ->
                        showEpisode(epubViewerViewModel.seriesIdx, episodeIdx, 0, false)
                    }
                }
            }

            if (it.isPaymentEpisode == true) {
                // The dialog is shown before the login check. It is dismissed here only when that
                // check fails, and otherwise left to the episode load or buy flow.
                loadingDialog?.show()
                if (BFUtils.checkLoginPopup(this, "charge",
                        epubViewerViewModel.seriesIdx)) {
                    if (it.isEpisodeOrdered == true) {
                        /** 소장상품 경우 */
                        it.episodeIdx?.let { episodeIdx ->
                            showEpisode(epubViewerViewModel.seriesIdx, episodeIdx,
                                0, false)
                        }
                    } else {
                        // This keeps the target so the buy result can open it. A null index is
                        // stored and sent as 0.
                        epubViewerViewModel.prevOrNextEpisodeIdx = it.episodeIdx ?: 0
                        buyViewModel.checkBuyProcess(epubViewerViewModel.seriesIdx, it.episodeIdx ?: 0)
                    }
                } else {
                    loadingDialog?.dismiss()
                }
            } else {
                it.episodeIdx?.let { episodeIdx ->
                    showEpisode(epubViewerViewModel.seriesIdx, episodeIdx,
                        0, false)
                }
            }
        } ?: run {
            // A null target ends any continuous-run buying.
            BFRunBuyUtils.runStop()
        }
    }

    private fun showBgmPlayer() {
        Log.d(TAG, "showBgmPlayer")

        if (epubViewerViewModel.bgmPath != null && epubViewerViewModel.bgmPath != "") {
            epubViewerViewModel.bgmPath = BFUtils.getCDNUrl(this) + epubViewerViewModel.bgmPath
            epubViewerBinding.run {
                epubViewerBgmCardview.visibility = View.VISIBLE
                epubViewerViewModel.isShownBGMPlayer = true
            }

            epubViewerBinding.epubViewerBgmCardview.setOnClickListener {
                // The listener stays attached and acts only while the card is visible.
                if (epubViewerBinding.epubViewerBgmCardview.visibility == View.VISIBLE) {
                    if (!epubViewerViewModel.bgmIsPlaying) {
                        BFBgmPlayer.play(epubViewerViewModel.bgmPath ?: "")
                        epubViewerBinding.epubViewerBgmImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_viewer_bgm_on))
                        epubViewerViewModel.bgmIsPlaying = true
                    } else {
                        BFBgmPlayer.pause()
                        epubViewerBinding.epubViewerBgmImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_viewer_bgm_off))
                        epubViewerViewModel.bgmIsPlaying = false
                    }
                }
            }
        } else {
            epubViewerBinding.epubViewerBgmCardview.visibility = View.GONE
            epubViewerViewModel.isShownBGMPlayer = false
        }
    }

    fun setCurationViewer(popUpItem: PopupData, recommendItem: CurationViewer.Recommend) {
        Log.d(TAG, "setCurationViewer")

        epubViewerViewModel.mPopUpItem = popUpItem
        epubViewerViewModel.mRecommendItem = recommendItem
    }

    fun setTicketInfo(ticket: Ticket) {
        Log.d(TAG, "setTicketInfo = ticket => $ticket")

        hideLoading()
        epubViewerViewModel.ticketInfo = ticket
        viewerBottomToolbarViewModel.setTicketInfo(epubViewerViewModel.ticketInfo)

        // This continues only during an active run. nextAndPrevButtonType 0 picks the next
        // episode, 1 the previous, and any other value requests episode 0.
        epubViewerViewModel.ticketInfo?.takeIf { BFRunBuyUtils.isRunStarted() }?.let {
            val episodeIdx =
                when (epubViewerViewModel.nextAndPrevButtonType) {
                    0 -> epubViewerViewModel.nextEpisodeIdx
                    1 -> epubViewerViewModel.prevEpisodeIdx
                    else -> 0
                }

            viewerContentsViewModel.getEpisodeInfo(epubViewerViewModel.seriesIdx, episodeIdx)
        }
    }

    fun setEpisodeInfoResult(
        code: Int,
        ticketInfo: Ticket,
        episodeData: EpisodeData?
    ) {
        Log.d(TAG, "setEpisodeInfoResult: ")

        var episodeOrdered: Boolean? = null
        when(epubViewerViewModel.nextAndPrevButtonType) {
            0 -> {
                epubViewerViewModel.nextEpisodeIdx
                episodeOrdered = epubViewerViewModel.next?.isEpisodeOrdered
            }
            1 -> {
                epubViewerViewModel.prevEpisodeIdx
                episodeOrdered = epubViewerViewModel.prev?.isEpisodeOrdered

            }
            else -> {
            }
        }

        // Exhausted tickets are checked before the wait-free section test. When both hold, only
        // the ticket message appears.
        if ((code == 0) && BFBuyUtils.isUsedMoaTicket()
            && (ticketInfo.waitFree.userTicket?.usableCount == 0)) {
            BFRunBuyUtils.runStop()
            BFAlertDialogUtils.show(
                this,
                "",
                getString(R.string.str_dialog_moa_message)
            )
            BFBuyUtils.setUsedMoaTicket(false)
            return
        }

        if (code == 0 && BFBuyUtils.isUsedMoaTicket()
            && (episodeData != null)
            && (episodeOrdered == false) && (episodeData.isWaitFree == false)) {
            BFRunBuyUtils.runStop()
            BFAlertDialogUtils.show(
                this,
                "",
                "모아무 이용권 사용구간이 종료되어,\n대여 연속보기가 중단되었습니다."
            )
            BFBuyUtils.setUsedMoaTicket(false)
            return
        }

        // This runs whatever the code is. The flag clears once tickets reach 0 or the episode is
        // not wait-free.
        if ((ticketInfo.waitFree.userTicket?.usableCount == 0)  || (episodeData?.isWaitFree == false)) {
            BFBuyUtils.setUsedMoaTicket(false)
        }
    }

    fun showEpisode(
        seriesIdx: Int,
        episodeIdx: Int,
        isNextButton: Int,
        loginInit: Boolean,
        isSecretPaymentTarget: Boolean = false,
    ) {
        Log.d(TAG, "showEpisode")

        // This is set before validation, so it is stored even when the indices are rejected.
        viewerContentsViewModel.loginInit = loginInit
        // Both indices must be positive. Anything else, including 0 for a missing neighbour,
        // closes the viewer.
        if (seriesIdx <= 0 || episodeIdx <= 0) {
            BFToast.show(applicationContext, "잘못된 경로")
            finish()
            return
        }

        // A login refresh with contents already held re-parses the cached EPUB instead of
        // refetching. Every other case clears the list and loads again.
        if (loginInit && epubViewerViewModel.contents != null) {
            epubViewerViewModel.contents?.let { content ->
                content.epubContents?.let {
                    epubViewerViewModel.epubHtmlParsing(this, it)
                }
            }

            viewerContentsViewModel.getCurationViewer(seriesIdx)
        } else {
            viewerContentsViewModel.showLoading()
            epubViewerViewModel.initEpubContentsList()
            viewerContentsViewModel.getContents(seriesIdx, episodeIdx, 0, isSecretPaymentTarget = isSecretPaymentTarget)
        }
    }

    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {

        BFAlertDialogUtils.show(
            this, null, message, "확인",
            ErrorDialogListener(isBuyDialogFragment, this)
        )
    }

    fun goCommentActivity() {

        val intent = Intent(this@EpubViewerActivity, CommentActivity::class.java)

        // boardIdx and episodeIdx both carry the current episode index.
        intent.putExtra("useType", 1)
        intent.putExtra("boardIdx", epubViewerViewModel.currentEpisodeIdx)
        intent.putExtra("seriesIdx", epubViewerViewModel.seriesIdx)
        intent.putExtra("episodeIdx", epubViewerViewModel.currentEpisodeIdx)

        // The launcher is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        commentActivityResultLauncher.launch(intent)
    }

    fun hideLoading() {
        Log.d(TAG, "hideLoading: ")
        epubViewerBinding.epubLoadingLayout.visibility = View.GONE
    }

    companion object {
        const val TAG = "EpubViewerActivity"
    }
}
