/*
 * When an update-required signal arrives, shows an untitled alert saying the feature isn't
 * supported on this app version. The update and cancel buttons are handled by
 * EpubViewerUpdateDialogListener, whose OK opens the store.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerUpdateRequiredCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(activity,
            null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            EpubViewerUpdateDialogListener(activity)
        )
    }
}
