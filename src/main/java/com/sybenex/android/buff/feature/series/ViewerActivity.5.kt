package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : BaseViewerActivity(), BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    private var mPopUpItem: PopupData? = null
    private var mRecommendItem: CurationViewer.Recommend? = null

    /**
     * Codes not listed here leave message null, so no dialog is shown and onBuyError is never
     * called.
     */
    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        var nextState = ErrorNextState.DEFAULT
        when (code) {
            11200001 -> message = getString(R.string.str_common_unexpected_error)

            1200003, 1200004 -> message =
                getString(R.string.str_common_unexpected_error)

            1200005, 1200011, 1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            // A running rental with sale type 3 is stopped instead of reloading
            1200006 -> if (BFRunBuyUtils.buyType == "rental" && BFRunBuyUtils.isRunStarted && BFRunBuyUtils.saleType == 3) {
                message = getString(R.string.str_buy_rental_continue_stop)
                // The run stops at once, before the dialog appears, and nextState stays DEFAULT.
                BFRunBuyUtils.runStop()
            } else {
                message = getString(R.string.str_buy_not_buy_episode)
                nextState = ErrorNextState.RELOAD
            }

            1200007 -> message = getString(R.string.str_buy_block_user)

            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                nextState = ErrorNextState.OPEN_EPISODE
            }

            1200013, 1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }
        }

        if (message != null) {
            BFAlertDialogUtils.show(this, null, message, getString(R.string.str_common_button_confirm), object: BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // nextState is captured when the dialog is built, so the follow-up action runs
                    // only after the user confirms.
                    onBuyError(nextState, episodeIdx)
                    return super.onClickOk(dialog, which)
                }
            })
        }
    }

    fun showBillingCheckPopup(context: Context?, billingCheck: BillingCheck) {
        var endDtValue = ""

        val endDt = billingCheck.endDt
        if (endDt != null) {
            val date = BFDateUtils.parse(context, endDt)
            endDtValue = "\n\n(점검 종료 일시: " + BFDateUtils.parseByNoticeType(context, date) + ")"
        }

        var message = "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        val billingMessage = billingCheck.message
        // A message holding the literal text "null" is treated as absent, so the default text is
        // kept.
        if (!billingMessage.isNullOrEmpty() && "null" != billingMessage) {
            message = billingMessage
        }

        // The end-time suffix is added to either message; without an endDt it is empty.
        BFAlertDialogUtils.show(context, "", message + endDtValue, "확인", null, BillingCheckPopupListener())
    }

    fun processingBFErrorType(errorCode: String?) {
        // Only the already-bought code is handled; any other code, or null, does nothing.
        if ("1200008" == errorCode) {
            showEpisode(viewerViewModel.seriesIdx, viewerViewModel.getPrevOrNextEpisodeIdx(), 0, false)
        }
    }

    fun setCurationViewer(popUpItem: PopupData?, recommendItem: CurationViewer.Recommend?) {
        Log.d("ViewerActivity", "setCurationViewer")
        // Passing null clears the stored item.
        mPopUpItem = popUpItem
        mRecommendItem = recommendItem
    }

    private fun setIsLandScapeStatus(isLandScape: Boolean) {
        // Tablets always report landscape, whatever isLandScape is.
        if (BFUtils.isTablet(this)) {
            settingViewModel.isLandScapeStatus(true)
        } else {
            settingViewModel.isLandScapeStatus(isLandScape)
        }
    }

    internal inner class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
            // The dialog is dismissed here before the base handler runs.
            dialog.dismiss()
            return super.onClickOk(dialog, which)
        }
    }
}
