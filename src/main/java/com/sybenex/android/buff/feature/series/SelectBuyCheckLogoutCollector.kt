/*
 * On each emission, calls BFLoginAndLogoutObservable.logoutAll with true and then shows the login
 * dialog with the common logout message string. The emitted Unit carries no data.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SelectBuyCheckLogoutCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFLoginAndLogoutObservable.logoutAll(true, activity)
        BFAlertDialogUtils.showLogin(
            activity,
            message = activity.getString(R.string.str_common_logout_message)
        )
    }
}
