/*
 * Handles the API-info result during launch and picks the API address the app uses before
 * startApplication runs. On success, the server's address is kept only when its app version string
 * equals the installed version exactly. Otherwise, and on any failure, the view model writes its
 * default address. Loading results are ignored, and every other result ends in startApplication,
 * so launch goes on whatever the outcome.
 */
package com.sybenex.android.buff.feature.splash

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.ApiInfo
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * getApiInfo 결과 처리
 */
class ApiInfoCollector(private val activity: SplashActivity, private val scope: CoroutineScope) : FlowCollector<BFResult<BFResponse<ApiInfo>>> {
    override suspend fun emit(result: BFResult<BFResponse<ApiInfo>>) {

        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                Log.d("SplashActivity", "getApiInfo : result success")
                if (DevicePreference.getInstallAppVersion(activity) == (result.data.result?.checkBufftoonAppVersion
                        ?: "")
                ) {
                    // A matching version that comes with no URL also falls back to the default
                    // address.
                    result.data.result?.checkBufftoonApiUrl?.let { UserPreference.setBuffAPI(activity, it) } ?: activity.splashViewModel.defaultBuffApiToPreference(activity)
                } else {
                    activity.splashViewModel.defaultBuffApiToPreference(activity)
                }
                activity.startApplication()
            }
            else -> {
                activity.splashViewModel.defaultBuffApiToPreference(activity)
                activity.startApplication()
            }
        }
    }
}
