/*
 * On each emission, shows a dialog with no title saying the feature needs a newer app version,
 * with update and cancel buttons. UpdateDialogListener handles the OK button.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class UpdateNotSupportEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<Unit> {
    /**
     * No hideLoading call is made here.
     */
    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(
            activity,
            null,
            message = activity.getString(R.string.str_common_feature_not_support_app_version),
            okText = activity.getString(R.string.str_common_button_update),
            cancelText = activity.getString(R.string.str_common_button_cancel),
            onBFDialogListener = UpdateDialogListener(activity),
        )
    }
}
