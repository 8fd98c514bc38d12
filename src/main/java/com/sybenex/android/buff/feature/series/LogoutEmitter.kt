/*
 * Handles a forced logout. Each emission hides the loading indicator, logs out through
 * BFLoginAndLogoutObservable.logoutAll, and only then shows the login dialog with the common
 * logout message.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class LogoutEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        //  로딩 숨김
        activity.hideLoading()
        //  로그아웃 처리
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        //  자동로그아웃 팝업
        BFAlertDialogUtils.showLogin(
            activity,
            message = activity.getString(R.string.str_common_logout_message)
        )
    }
}
