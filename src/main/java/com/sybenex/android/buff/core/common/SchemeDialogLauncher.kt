/*
 * Starts BuffDialogActivity with the dialog's title, message, button labels, url and type as
 * string extras, so the dialog opens as its own screen from the stored context; any null field is
 * put as a null extra.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.feature.common.BuffDialogActivity

internal class SchemeDialogLauncher(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val okText: String?,
    private val cancelText: String?,
    private val url: String?,
    private val type: String?,
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(context, BuffDialogActivity::class.java)
        intent.flags = 268500992
        intent.putExtra("title", title)
        intent.putExtra("message", message)
        intent.putExtra("okText", okText)
        intent.putExtra("cancelText", cancelText)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }
}
