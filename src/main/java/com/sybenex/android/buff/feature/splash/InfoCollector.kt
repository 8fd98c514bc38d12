/*
 * Handles the app-info result, which can redirect launch before login. A present serviceCheck
 * opens the service-check screen. Otherwise a forced update shows the update dialog, or else the
 * view model applies the result, and any exception from that shows the generic retry dialog.
 * Errors go to apiResultError, and loading results are ignored.
 */
package com.sybenex.android.buff.feature.splash

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

/**
 * getInfoApp 결과 처리
 */
class InfoCollector(private val activity: SplashActivity) : FlowCollector<BFResult<BFResponse<Info>>> {
    override suspend fun emit(result: BFResult<BFResponse<Info>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                Log.d("SplashActivity", "getInfoApp : result success")
                if (result.data.result?.serviceCheck != null) {
                    activity.showServiceCheckActivity()
                } else {
                    if (activity.splashViewModel.checkForceUpdateApp(result.data.result?.config)) {
                        // A missing message becomes an empty string, which
                        // getUpdateMinVersionMessage puts into the sub-message template rather
                        // than replacing it with the default text.
                        activity.showForceUpdatePopup(result.data.result?.config?.updateMinVersionMessage ?: "")
                    } else {
                        try {
                            activity.splashViewModel.infoAppResultSetting(activity, result.data)
                        } catch (e: Exception) {
                            Log.d("SplashActivity", "getInfoApp : result success: exception = $e")
                            activity.showInfoAppRetryPopup(null, null, null)
                        }
                    }
                }
            }
            else -> {
                activity.splashViewModel.apiResultError(result)
            }
        }
    }
}
