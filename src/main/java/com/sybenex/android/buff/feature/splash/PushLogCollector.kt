/*
 * Ignores the push statistics result: every emitted value, success or not, moves launch on to
 * checkAgreement, so a failed log never stalls it.
 */
package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PushLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * setPushLog 결과 처리
 */
class PushLogCollector(private val activity: SplashActivity) : FlowCollector<BFResult<BFResponse<PushLog>?>> {
    override suspend fun emit(result: BFResult<BFResponse<PushLog>?>) {
        activity.checkAgreement()
    }
}
