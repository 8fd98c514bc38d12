/*
 * Prompts for an app update each time a value arrives, with a dialog saying the feature needs a
 * newer app version and offering update and cancel buttons.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateRequiredObserver(private val activity: SelectBuyActivity) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        BFAlertDialogUtils.show(
            activity, null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    // The default setup runs first, so the centering below applies on top of it.
                    super.onInit(defaultDialog)
                    // Centers the title and message text.
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // The update button opens the store page before returning the default OK
                    // result.
                    BFUtils.onGoGoogleMarket(activity)
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }
}
