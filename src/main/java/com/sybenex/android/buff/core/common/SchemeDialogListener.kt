/*
 * Handles the buttons of a scheme dialog according to its type. On OK, an sUrl type sends the url
 * to BFSchemeUtils.handleScheme and a minVersion type calls BFUtils.onGoGoogleMarket. On cancel, a
 * minVersion dialog opened with move type NEW finishes the activity, unless the top activity name
 * contains MainActivity or FreeChargeListActivity. Both buttons then return the default handling's
 * result.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class SchemeDialogListener(
    private val type: String?,
    private val url: String?,
    private val context: Context,
    private val moveType: BFSchemeUtils.SchemeMoveType,
    private val topContext: Context,
    private val activity: Activity,
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.setCancelable(false)
        super.onInit(defaultDialog)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        if (type == "sUrl") {
            url?.let { BFSchemeUtils.handleScheme(context, it) }
        } else if (type == "minVersion") {
            BFUtils.onGoGoogleMarket(context)
        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        if (type == "minVersion" && moveType == BFSchemeUtils.SchemeMoveType.NEW) {
            // A null top-activity name skips this check, so the activity is finished.
            BFUtils.getTopActivityName(topContext)?.let {
                if (it.contains("MainActivity") || it.contains("FreeChargeListActivity")) {
                    return super.onClickCancel(dialog, which)
                }
            }
            activity.finish()
        }
        return super.onClickCancel(dialog, which)
    }
}
