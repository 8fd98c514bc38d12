/*
 * Reacts to each Unit signal by showing an alert that the feature is not supported in this app
 * version, with update and cancel buttons. The dialog listener centers the dialog text when it is
 * set up. Pressing update calls BFUtils.onGoGoogleMarket before the default OK handling runs.
 */
package com.sybenex.android.buff.feature

import android.content.DialogInterface

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

import kotlinx.coroutines.flow.FlowCollector

class FeatureNotSupportedCollector(private val activity: MainActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(
            activity,
            null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            object :BFAlertDialogUtils.OnBFDialogListener{
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    // Runs after the default setup so the centering is not overridden.
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    BFUtils.onGoGoogleMarket(activity)
                    // The market call comes first, and the superclass result decides the return
                    // value.
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }
}
