/*
 * Handles the result of a promotion push device update. Loading and success are ignored. An API
 * error shows the promotion and night push error dialog. Any other result is passed to the base
 * view model's generic error handling.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice

import kotlinx.coroutines.flow.FlowCollector

class PromotionPushResultCollector(private val activity: MainActivity):
    FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
    override suspend fun emit(result: BFResult<BFResponse<UpdatePushDevice>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.BFApiError -> {
                result.apply {
                    // A null or empty server message falls back to a fixed text with the code
                    // appended in parentheses, so code 500 gives a message ending in "(500)".
                    activity.showPromotionAndNightPushErrorDialog(message.takeIf{
                        !it.isNullOrEmpty()
                    } ?: "알 수 없는 오류가 발생하였습니다.($code)")
                }
            }
            is BFResult.Success -> {}
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
