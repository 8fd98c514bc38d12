/*
 * Handles the push device update request from the viewer. On success it saves the interest push
 * flag as active in UserPreference and shows a fixed toast message. Errors go to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

class ViewerUpdatePushDeviceCollector(
    private val activity: ViewerActivity
): FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
    override suspend fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
        when (value) {
            is BFResult.Loading -> {

            }

            is BFResult.Success -> {
                // The flag is written only on success and before the toast, so a failure leaves
                // the flag as it was.
                UserPreference.setInterestToonPushActive(activity, "1")
                BFToast.show(activity, "찜한 작품의 최신화 업데이트 알림이 ON 되었습니다.")
            }

            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
