/*
 * Handles the ticket subscription result. Success passes the returned ticket to the activity's
 * completion handler, API errors show an error dialog, and other failures go to the base view
 * model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe

import kotlinx.coroutines.flow.FlowCollector

class SubscribeTicketCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<BFResult<BFResponse<TicketSubscribe>>> {

    override suspend fun emit(value: BFResult<BFResponse<TicketSubscribe>>) {
        // Runs before branching, so loading is hidden on every emission, Loading included.
        activity.hideLoading()

        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                activity.seriesHomeSubscribeTicketCompletion(value.data.result)
            }
            is BFResult.BFApiError -> {
                var errorMessage = value.message

                // Listed codes get a fixed local message, and any other code keeps the server
                // message. For example, code 1600009 is not listed, so value.message is shown.
                errorMessage = when (value.code.toString()) {
                    "1600003" -> "발급이 종료된 이용권입니다."
                    "1600004" -> "발급이 종료된 이용권입니다."
                    "1600005" -> "발급이 종료된 이용권입니다."
                    "1600006" -> "이용권 발급이 마감되었습니다."
                    "1600007" -> "이미 받은 이용권입니다."
                    "1600008" -> "발급이 종료된 이용권입니다."
                    "1600010" -> "신규회원 전용 이용권입니다."
                    "1600012" -> "해당 디바이스에서\n이미 받은 이용권입니다."
                    else -> errorMessage
                }

                activity.errorDialog(errorMessage)
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
