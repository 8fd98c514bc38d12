/*
 * Each emitted unit shows an alert saying the feature needs a newer app version. The alert has
 * update and cancel buttons, and ErrorUpdateDialogListener handles the button actions.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class UpdateAppFlowCollector(
    val activity: ViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(
            activity,
            null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            ErrorUpdateDialogListener(activity)
        )
    }
}
