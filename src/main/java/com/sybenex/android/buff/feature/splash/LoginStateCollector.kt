/*
 * Ignores the emitted login state; every emission, true or false, runs reLoginComplete.
 */
package com.sybenex.android.buff.feature.splash

import kotlinx.coroutines.flow.FlowCollector

/**
 * 로그인 상태값 변경 시 처리
 */
class LoginStateCollector(private val activity: SplashActivity) : FlowCollector<Boolean> {
    override suspend fun emit(loggedIn: Boolean) {
        activity.reLoginComplete()
    }
}
