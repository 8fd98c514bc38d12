/*
 * On OK, finishes the hosting screen when it is a BFWebViewActivity, then returns whatever the
 * default OK handling returns.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.feature.common.BFWebViewActivity

class BannerLinkDialogListener(private val context: Context) :
    BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        if (context is BFWebViewActivity) context.finish()
        return super.onClickOk(dialog, which)
    }
}
