/*
 * On each emission, logs the user out everywhere through BFLoginAndLogoutObservable.logoutAll and
 * then shows the login alert with the common logout message. The emitted Unit carries no data.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

class SelectBuyLogoutCollector(private val activity: SelectBuyActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        val message: String = activity.getString(R.string.str_common_logout_message)
        BFAlertDialogUtils.showLogin(activity, message = message)
    }
}
