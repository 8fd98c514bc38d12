/*
 * Each Unit collected shows an alert with the unsupported-app-version message and update and
 * cancel button labels, and hands its callbacks to GooglePlayUpdateDialogListener.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * ## 업데이트 필요
 */
internal class UpdateRequiredCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A fresh GooglePlayUpdateDialogListener is created for every emission, each bound to the
        // same activity.
        BFAlertDialogUtils.show(
            activity,
            null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            GooglePlayUpdateDialogListener(
                activity
            )
        )
    }
}
