/*
 * Handles a logout signal: sets the activity's isLogoutWait flag first, then logs out through
 * BFLoginAndLogoutObservable, and then shows a login alert with the common logout message that
 * closes the activity.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerLogoutCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.isLogoutWait = true

        BFLoginAndLogoutObservable.logoutAll(true, activity)
        BFAlertDialogUtils.showLoginAlertAndCloseActivity(activity, activity.getString(R.string.str_common_logout_message))
    }
}
