/*
 * Handles the user-info result requested by reLoginComplete for a user with a valid session. A
 * non-null result is stored in preferences and sets the view model's agreement flag and status
 * code, and then the status picks the next step. A missing result or status shows the retry
 * dialog, and errors go to apiResultError.
 */
package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * getUserInfo 결과 처리
 */
class UserInfoCollector(private val scope: CoroutineScope, private val activity: SplashActivity) : FlowCollector<BFResult<BFResponse<UserInfo>>> {
    override suspend fun emit(result: BFResult<BFResponse<UserInfo>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                result.data.result.let {
                    if (it != null) {
                        BFUtils.setUserInfoPreference(activity, it)
                        activity.splashViewModel.isAgreement = it.isAgreement
                        // A missing status leaves code 1 here, though the branch below then shows
                        // the retry dialog instead.
                        activity.splashViewModel.buffUserStatusCode = it.buffUserStatus?.code ?: 1
                        val buffUserStatus = it.buffUserStatus
                        if (buffUserStatus != null) {
                            when (buffUserStatus.code) {
                                // Code 1 waits for coin info, whose collector runs the main step;
                                // codes 2, 3, 4 and any other go there now.
                                1 -> activity.splashViewModel.getCoinInfo()
                                2 -> activity.showMainActivity()
                                3 -> activity.showMainActivity()
                                4 -> {
                                    // For code 4, secessionDt is first stored on the shared
                                    // BuffInfo, as an empty string when null.
                                    BuffInfo.getInstance().secessionDt = buffUserStatus.secessionDt ?: ""
                                    activity.showMainActivity()
                                }
                                else -> activity.showMainActivity()
                            }
                        } else {
                            activity.showInfoAppRetryPopup(null, null, null)
                        }
                    } else {
                        activity.showInfoAppRetryPopup(null, null, null)
                    }
                }
            }
            else -> {
                activity.splashViewModel.apiResultError(result)
            }
        }

    }
}
