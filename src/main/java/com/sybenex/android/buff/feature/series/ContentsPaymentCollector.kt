/*
 * Handles an episode payment result paired with a flag. On success the flag is copied onto the
 * returned content, local series info is refreshed for it, and the episode viewer opens. API
 * errors end in the continue-flow alert, a login popup or an error dialog. Other failures go to
 * the base view model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class ContentsPaymentCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<Pair<Boolean, BFResult<BFResponse<Contents>>>> {

    override suspend fun emit(value: Pair<Boolean, BFResult<BFResponse<Contents>>>) {
        // Runs before branching, so loading is hidden for every emission, Loading included.
        activity.hideLoading()

        val viewEpisode = value.first
        val paymentResult = value.second

        when (paymentResult) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                val contentData = paymentResult.data.result
                if (contentData != null) {
                    contentData.isSecretPaymentTarget = viewEpisode
                    activity.seriesViewModel.getLocalSeriesInfo(
                        contentData,
                        activity.seriesViewModel.seriesIdx,
                    )
                    activity.openEpisodeViewer(contentData)
                }
            }
            is BFResult.BFApiError -> {
                // Code and message are packed as strings, so index 0 holds the code and index 1
                // the message, and the code is matched as text below.
                val errAlert = mutableListOf(paymentResult.code.toString(), paymentResult.message)

                var message: String? = errAlert[1]
                val code = errAlert[0]
                when (code) {
                    "300002" -> {
                        // Coming from the continue button, the flag is reset and the
                        // end-of-episode alert replaces the error dialog.
                        if (activity.isClickContinueButton) {
                            activity.isClickContinueButton = false
                            activity.endEpisodeAlert()
                            return
                        } else {
                            // The server message is replaced by the fixed text only while series
                            // data is loaded.
                            if (activity.seriesViewModel.series != null) {
                                message = "작품을 구매할 수 없는 상태입니다."
                            }
                        }
                    }
                    "300010" -> {
                        // 로그인 세션이 없을 때만 로그인 안내 팝업을 띄우고, 오류 다이얼로그는 표시하지 않음
                        if (!AccountPreference.hasValidLoginSession(activity)) {
                            BFAlertDialogUtils.showLoginFreePopup(activity)
                        }
                        return
                    }
                }

                // Reached for 300002 outside the continue flow and for every unlisted code; the
                // text code is parsed back to Int.
                BFError.showBFErrorDialog(activity, code!!.toInt(), message = message)
            }
            else -> {
                activity.baseViewModel.apiResultError(paymentResult)
            }
        }
    }
}
