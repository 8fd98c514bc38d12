/*
 * Each Unit emitted shows an alert with no title, the not-supported-for-this-app-version message,
 * and update and cancel buttons, with an UpdateDialogListener handling the buttons.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class FeatureNotSupportCollector(val activity: BFWebViewActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(activity, null,  activity.getString(R.string.str_common_feature_not_support_app_version),
                activity.getString(R.string.str_common_button_update),  activity.getString(R.string.str_common_button_cancel),
                UpdateDialogListener(activity))
    }
}
