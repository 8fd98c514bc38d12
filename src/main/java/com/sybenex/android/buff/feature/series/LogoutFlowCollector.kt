/*
 * On each logout signal, marks the activity as waiting for logout and logs out everywhere. It then
 * shows a login alert that closes the activity.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class LogoutFlowCollector(
    val activity: ViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(bfApiError: Unit) {
        // The flag is set before logoutAll, so the activity already holds it while the logout
        // runs.
        activity.isLogoutWait = true
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        BFAlertDialogUtils.showLoginAlertAndCloseActivity(
            activity,
            activity.getString(
                R.string.str_common_logout_message
            )
        )
    }
}
