/*
 * Handles the push device update result. On success it stores the push flag for favourite series
 * as active and shows a confirmation toast. Failures go to the base view model, and Loading
 * emissions are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.UserPreference

import kotlinx.coroutines.flow.FlowCollector

class PushDeviceCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {

    override suspend fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // The flag is saved as the string "1", not as a boolean.
                UserPreference.setInterestToonPushActive(activity, "1") // 푸시 사용 활성
                BFToast.show(activity, "찜한 작품의 최신화 업데이트 알림이 ON 되었습니다.")
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
