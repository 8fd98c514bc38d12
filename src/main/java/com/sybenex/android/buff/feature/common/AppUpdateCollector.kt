/*
 * For each Unit emission, shows a dialog saying the app version doesn't support the feature, with
 * Update and Cancel buttons; AppUpdateDialogListener handles the buttons.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

internal class AppUpdateCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Title is null, so only the message, Update and Cancel texts are set from string
        // resources.
        BFAlertDialogUtils.show(
            activity,
            title = null,
            message = activity.getString(R.string.str_common_feature_not_support_app_version),
            okText = activity.getString(R.string.str_common_button_update),
            cancelText = activity.getString(R.string.str_common_button_cancel),
            onBFDialogListener = AppUpdateDialogListener(activity)
        )
    }
}
