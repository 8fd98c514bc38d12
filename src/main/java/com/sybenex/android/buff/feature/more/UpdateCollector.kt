/*
 * Each emission shows a centred dialog saying the feature is not supported by this app version.
 */
package com.sybenex.android.buff.feature.more

import android.content.DialogInterface

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

import kotlinx.coroutines.flow.FlowCollector

class UpdateCollector(private val activity: NotiWebViewActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The title is null, and the dialog offers update and cancel buttons whose labels come
        // from string resources.
        BFAlertDialogUtils.show(activity, null, activity.getString(R.string.str_common_feature_not_support_app_version), activity.getString(R.string.str_common_button_update), activity.getString(R.string.str_common_button_cancel), object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(dialog: DefaultDialog) {
                super.onInit(dialog)
                // Centring is applied after the default onInit has run.
                dialog.setTitleMessageTextAlignmentCenter()
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                // Calls BFUtils.onGoGoogleMarket and then returns the default handler's Boolean
                // result.
                BFUtils.onGoGoogleMarket(activity)
                return super.onClickOk(dialog, which)
            }
        })
    }
}
