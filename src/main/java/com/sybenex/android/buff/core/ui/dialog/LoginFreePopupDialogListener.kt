/*
 * Shows a non-cancelable dialog with an image loaded from the CDN. On OK it notifies the optional
 * listener and opens LoginActivity. onInit registers an inflate listener on the dialog stub before
 * it inflates the stub, so the image load runs only once the layout exists. Both click handlers
 * report to the caller first and then return the interface default.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.bumptech.glide.Glide
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutDialogLoginFreeBinding
import com.sybenex.android.buff.feature.common.LoginActivity

class LoginFreePopupDialogListener(
    private val context: Context,
    private val onLoginFreeListener: BFAlertDialogUtils.OnLoginFreeListener?
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setCancelable(false)
        defaultDialog.dialogStub?.apply {
            // This must be set before the inflate() call below. If the binding is of any other
            // type, the image load is skipped.
            setOnInflateListener { stub, inflated ->
                (binding as? LayoutDialogLoginFreeBinding)?.apply {
                    Glide.with(context)
                        .load(BFUtils.getCDNUrl(context) + UserPreference.getFreeAfterLoginPopupImageUrl(context))
                        .into(loginFreeDialogImageView)
                }
            }
        }
        defaultDialog.dialogStub?.viewStub?.inflate()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The caller is notified before LoginActivity is started from the stored context.
        onLoginFreeListener?.onClickOk()
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        onLoginFreeListener?.onClickCancel()
        return super.onClickCancel(dialog, which)
    }
}
