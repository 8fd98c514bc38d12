/*
 * Shows the wait-free benefit dialog with a custom layout, but only to a logged-in user.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

import kotlin.jvm.internal.Ref

internal class WaitFreeClickLambda(private val holder : SeriesHomeAdapter.BuyViewHolder, private val adapter: SeriesHomeAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no stored session token, the tap is ignored.
        if (AccountPreference.getLoginSessionToken(holder.binding.root.context) == null) return
        // An empty reference goes to the listener, which fills it with the dialog once the dialog
        // is created in onInit.
        with(Ref.ObjectRef<DefaultDialog>()) {
            BFAlertDialogUtils.show(holder.binding.root.context, R.layout.layout_dialog_custom_waitfree_description_item, "모아무 혜택", "확인", null,
                WaitFreeDialogListener(this, adapter)
            )
        }
    }
}
