/*
 * Handles the user info result on series home. A success with a body stores it through
 * BFUtils.setUserInfo and requests ad info. It then loads the episode list if the login popup
 * check passes. Errors go to apiResultError, and a null body does nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UserInfo

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeUserInfoCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<BFResult<BFResponse<UserInfo>>> {

    override suspend fun emit(value: BFResult<BFResponse<UserInfo>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                val userInfo = value.data.result
                if (userInfo != null) {
                    BFUtils.setUserInfo(userInfo)

                    activity.seriesViewModel.getAdInfo(activity)

                    if (BFUtils.checkLoginPopup(activity, "s_charge", activity.seriesViewModel.seriesIdx)) {
                        // Runs only when checkLoginPopup returns true for this series, and fetches
                        // its episodes with the arguments 10, 1 and 0.
                        activity.seriesViewModel.getAllEpisodeList(activity.seriesViewModel.seriesIdx, 10, 1, 0)
                    }
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
