/*
 * For every Unit emission, calls BFLoginAndLogoutObservable.logoutAll with true and the activity,
 * then opens a login dialog that shows the common logout message; the logout call always comes
 * before the dialog.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

internal class LogoutCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        BFAlertDialogUtils.showLogin(activity, message = activity.getString(R.string.str_common_logout_message))
    }
}
