/*
 * Logs the user out whenever the flow emits and then prompts them to log in again.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val activity: NotiWebViewActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Logout runs before the prompt, so the login dialog opens over an already logged-out
        // session.
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        val message = activity.getString(R.string.str_common_logout_message)
        BFAlertDialogUtils.showLogin(activity, message = message)
    }
}
