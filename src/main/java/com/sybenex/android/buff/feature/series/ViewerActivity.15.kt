package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

/**
 * Viewer screen that also drives continuous rental reading: it chains to the next or previous
 * episode while BFRunBuyUtils reports a run in progress.
 */
@AndroidEntryPoint
class ViewerActivity : BaseFragmentActivity(),
        BaseFragment.OnViewerFragmentListener,
        OnLoginAndLogoutObserver,
        BaseFragment.Callbacks {

    @JvmField
    var seriesIdx: Int = 0

    lateinit var viewerScrollGuideRoundedLayout: ConstraintLayout
    lateinit var lottieAnimationView: LottieAnimationView

    private var prev: Contents.Prev? = null
    private var next: Contents.Next? = null

    /**
     * Direction of the pending move: 0 is the next button, 1 is the prev button. Any other value
     * makes the ticket and episode lookups fall back to episode 0 and a null order state.
     */
    private var nextAndPrevButtonType = 0

    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0

    @JvmField
    var ticketInfo: Ticket? = null

    fun setTicketInfo(response: Ticket) {
        Log.d("ViewerActivity", "setTicketInfo = ticket => $response")

        hideLoading()
        ticketInfo = response
        viewerBottomToolbarViewModel.setTicketInfo(ticketInfo)
        // The episode lookup only happens during a continuous rental run. Otherwise the ticket is
        // just stored and pushed to the bottom toolbar.
        if (ticketInfo != null && BFRunBuyUtils.isRunStarted()) {
            // 0: next button, 1: prev button
            val episodeIdx = when (nextAndPrevButtonType) {
                0 -> nextEpisodeIdx
                1 -> prevEpisodeIdx
                else -> 0
            }
            viewerContentsViewModel.getEpisodeInfo(seriesIdx, episodeIdx)
        }
    }

    /**
     * Decides whether a moa-ticket rental run may go on. It stops the run, shows a dialog and
     * clears the moa flag either when no tickets remain or when the target episode is neither
     * ordered nor wait-free.
     */
    fun setEpisodeInfoResult(rentalStatusCode: Int, ticketInfo: Ticket, episodeData: EpisodeData?) {
        Log.d("ViewerActivity", "setEpisodeInfoResult: ")

        val isOrdered = when (nextAndPrevButtonType) {
            0 -> next?.isEpisodeOrdered
            1 -> prev?.isEpisodeOrdered
            else -> null
        }

        if (rentalStatusCode == 0) {
            if(BFBuyUtils.isUsedMoaTicket()) {
                // A null userTicket makes this comparison false, so the run continues.
                if(ticketInfo.waitFree.userTicket?.usableCount == 0) {
                    BFRunBuyUtils.runStop()
                    BFAlertDialogUtils.show(this, "", getString(R.string.str_dialog_moa_message))
                    BFBuyUtils.setUsedMoaTicket(false)
                    return
                } else {
                    // When isOrdered is null (unknown direction or no prev/next data), the range
                    // check is skipped and the run continues.
                    if(episodeData != null && isOrdered != null) {
                        if(!isOrdered && episodeData.isWaitFree == false) {
                            BFRunBuyUtils.runStop()
                            BFAlertDialogUtils.show(this, "", "모아무 이용권 사용구간이 종료되어,\n대여 연속보기가 중단되었습니다.")
                            BFBuyUtils.setUsedMoaTicket(false)
                            return
                        }
                    }
                }
            }
        }

        // Runs for every rentalStatusCode, not only 0. The moa flag is cleared whenever tickets
        // are used up or the episode is not wait-free, even if the run was not stopped above.
        if(ticketInfo.waitFree.userTicket?.usableCount == 0) {
            BFBuyUtils.setUsedMoaTicket(false)
        }

        if(episodeData != null &&
                episodeData.isWaitFree != null &&
                episodeData.isWaitFree == false) {
            BFBuyUtils.setUsedMoaTicket(false)
        }
    }

    /*
     * checkEnterPopup : 뷰어 입장시 팝업 체크
     * */
    private fun checkEnterPopup(response: Contents) {
        // Every branch ends in showScrollGuideAnimation, so the guide is offered whatever the user
        // picks in the popup.
        if (AccountPreference.hasValidLoginSession()) {
            if (response.popup == null) {
                showScrollGuideAnimation()
            } else {
                BFAlertDialogUtils.showEnterEpisodePopup(this, response.popup,
                        object : BFAlertDialogUtils.OnBFViewerPopupDialogCallback {
                            override fun onClickImage() {
                                super.onClickImage()
                                showScrollGuideAnimation()
                            }

                            override fun onClickCancel() {
                                super.onClickCancel()
                                showScrollGuideAnimation()
                            }

                            override fun onClickOk(seriesIdx: Int) {
                                super.onClickOk(seriesIdx)
                                showScrollGuideAnimation()
                                // -1 means there is no series to open. Any other index is returned
                                // to the caller with result code 300.
                                if (seriesIdx != -1) {
                                    val intent = Intent()
                                    intent.putExtra("seriesIdx", seriesIdx)
                                    setResult(300, intent)
                                    finish()
                                }
                            }
                        })
            }
        } else {
            showScrollGuideAnimation()
        }
    }

    /*
     * showScrollGuideAnimation : ScrollGuideAnimation 보여주기
     * */
    private fun showScrollGuideAnimation() {
        // Guarded by a view-model flag that is cleared right after showing, so the guide plays at
        // most once.
        if (viewerViewModel.isShowScrollGuideAnimation()) {
            BFAlertDialogUtils.showViewerActionScrollTypeLottieView(viewerScrollGuideRoundedLayout, lottieAnimationView)
            viewerViewModel.setShowScrollGuideAnimation(false)
        }
    }

    /*
     * showBFApiErrorPopup : API 호출 시 에러코드 별 alert
     *
     * @params code   : 에러코드
     * @params title  : 타이틀
     * @params message: 메시지
     * */
    private fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        hideLoading()
        when (code) {
            300010 -> BFAlertDialogUtils.showLoginFreePopup(this, object : BFAlertDialogUtils.OnLoginFreeListener {
                override fun onClickOk() {}
                override fun onClickCancel() {
                    // Closes the viewer only if no contents were loaded, so there is nothing left
                    // to show.
                    if (viewerViewModel.getContents() == null) {
                        if (context is ViewerActivity) {
                            context.finish()
                        }
                    }
                }
            })
            300004 -> {
                BFAlertDialogUtils.show(context, null, "선택한 화차의 판매 정보가 변경되었습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // Reloads the current episode when it is known. Otherwise the viewer
                        // closes with result code 102.
                        viewerViewModel.getContents()?.episode?.episodeIdx?.let { showEpisode(seriesIdx, it, 0, false) }
                                ?: run {
                                    if (context is ViewerActivity) {
                                        context.setResult(102)
                                        context.finish()
                                    }
                                }
                        return super.onClickOk(dialog, which)
                    }
                })
            }
            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(context, title, message, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            // The dialog is not cancelable, so the OK handler (and its possible
                            // finish) is the only way out.
                            defaultDialog.setCancelable(false)
                            super.onInit(defaultDialog)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            if (viewerViewModel.getContents() == null) {
                                if (context is ViewerActivity) {
                                    context.finish()
                                }
                            }
                            return super.onClickOk(dialog, which)
                        }

                    })
                } else {
                    val messageFromPreference = BFError.getCustomizeMessagePreference(this, code.toString())

                    // Slot 1 holds a ready-made message and takes priority. Slot 0 is appended in
                    // parentheses to the generic error text.
                    BFAlertDialogUtils.show(context, null, if (!messageFromPreference[1].isNullOrEmpty()) {
                        messageFromPreference[1].toString()
                    } else {
                        if (!messageFromPreference[0].isNullOrEmpty()) {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${messageFromPreference[0]})"
                        } else {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                        }
                    }, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            defaultDialog.setCancelable(false)
                            super.onInit(defaultDialog)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            if (viewerViewModel.getContents() == null) {
                                if (context is ViewerActivity) {
                                    context.finish()
                                }
                            }
                            return super.onClickOk(dialog, which)
                        }

                    })
                }
            }
        }
    }

}
