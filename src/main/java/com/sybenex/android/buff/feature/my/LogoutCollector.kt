package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 로그아웃 이벤트를 수신하는 collector.
 *
 * - 전체 로그아웃 처리 후 로그아웃 안내 메시지와 함께
 *   로그인 다이얼로그를 표시합니다.
 *
 * @param activity 코인 내역 Activity
 */
internal class LogoutCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The session is cleared first, so the login dialog opens on an already logged-out state.
        BFLoginAndLogoutObservable.logoutAll(true, activity)

        BFAlertDialogUtils.showLogin(
            activity,
            message = activity.getString(R.string.str_common_logout_message)
        )

    }
}
