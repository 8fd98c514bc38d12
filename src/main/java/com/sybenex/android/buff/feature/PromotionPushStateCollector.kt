/*
 * Routes results the same way as the promotion push result collector, but each result arrives
 * paired with a position. On success, the response data and that position go to the activity so it
 * can show the push message.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice

import kotlinx.coroutines.flow.FlowCollector

class PromotionPushStateCollector(private val activity: MainActivity):
    FlowCollector<Pair<Int, BFResult<BFResponse<UpdatePushDevice>>>> {
    override suspend fun emit(value: Pair<Int, BFResult<BFResponse<UpdatePushDevice>>>) {
        // The position is only used in the success branch.
        val (position, result) = value
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.BFApiError -> {
                result.apply {
                    // A null or empty message falls back to a fixed text with the code in
                    // parentheses, so code 403 gives a message ending in "(403)".
                    activity.showPromotionAndNightPushErrorDialog(message.takeIf {
                        !it.isNullOrEmpty()
                    } ?: "알 수 없는 오류가 발생하였습니다.($code)")
                }
            }
            is BFResult.Success -> {
                activity.onShowPromotionAndNightPushMessage(result.data, position)
            }
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
