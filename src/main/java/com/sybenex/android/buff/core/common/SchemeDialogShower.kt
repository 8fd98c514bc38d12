/*
 * Shows an alert through BFAlertDialogUtils using the stored context. A SchemeDialogListener is
 * tied to the passed activity so that cancel handling can finish it. A null message shows nothing.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.content.Context

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

internal class SchemeDialogShower(
    private val message: String?,
    private val context: Context,
    private val title: String?,
    private val okText: String?,
    private val cancelText: String?,
    private val type: String?,
    private val url: String?,
    private val moveType: BFSchemeUtils.SchemeMoveType,
    private val topContext: Context,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val str = message ?: return
        BFAlertDialogUtils.show(context, title, str, okText, cancelText, SchemeDialogListener(type, url, context, moveType, topContext, activity))
    }
}
