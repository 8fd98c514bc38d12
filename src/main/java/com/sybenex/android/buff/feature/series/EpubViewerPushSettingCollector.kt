/*
 * Reacts to the result of the push device update request. Loading does nothing; success marks the
 * interest push as active and shows a toast confirming that latest-episode alerts for favourited
 * works are on; any other result goes to the activity's errorHideLoading.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.UserPreference

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerPushSettingCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
    override suspend fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
        when (value) {
            is BFResult.Loading -> {

            }
            is BFResult.Success -> {
                // The flag is stored as the string "1", not as a Boolean.
                UserPreference.setInterestToonPushActive(activity, "1")
                BFToast.show(activity, "찜한 작품의 최신화 업데이트 알림이 ON 되었습니다.")
            }
            else -> {
                activity.errorHideLoading(value)
            }
        }
    }
}
