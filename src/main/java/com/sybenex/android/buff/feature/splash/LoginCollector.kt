/*
 * Handles the login result: a success stores the returned device session, which may be null. Every
 * non-loading result, success or failure, continues with reLoginComplete, and the activity
 * collects this only while it is started.
 */
package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.preference.AccountPreference
import kotlinx.coroutines.flow.FlowCollector

/**
 * 로그인 API 결과 로직 처리
 */
class LoginCollector(private val activity: SplashActivity) : FlowCollector<BFResult<BFResponse<Login>>> {
    override suspend fun emit(result: BFResult<BFResponse<Login>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                AccountPreference.updateCurrentLoginSession(activity, result.data.device?.session)
                activity.reLoginComplete()
            }
            else -> {
                activity.reLoginComplete()
            }
        }

    }
}
