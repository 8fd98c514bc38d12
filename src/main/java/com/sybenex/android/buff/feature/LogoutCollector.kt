/*
 * On each Unit signal, logs the user out through BFLoginAndLogoutObservable and then shows a login
 * dialog that carries the logout message from string resources.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val activity: MainActivity): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.apply {
            // Logout runs first, so the login prompt only appears after the logout call has
            // returned.
            BFLoginAndLogoutObservable.logoutAll(true, this)
            getString(R.string.str_common_logout_message).apply {
                BFAlertDialogUtils.showLogin(activity, message = this)
            }
        }
    }
}
