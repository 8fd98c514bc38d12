/*
 * Refund restriction notice. setupUi inflates its layout and gives the single confirm button,
 * rounded on both bottom corners, a listener that only dismisses the dialog.
 */
package com.sybenex.android.mop.internal

import android.content.Context
import android.view.View

import com.sybenex.android.mop.BaseNcDialog
import com.sybenex.android.mop.internal.view.NcButton
import com.sybenex.android.mop.utils.ResourceUtils

class CommonRefundRestrictionDialog(context: Context) : BaseNcDialog(context) {
    companion object {
        fun build(context: Context) = CommonRefundRestrictionDialog(context)
    }

    private fun init() {}

    override fun setupUi() {
        init()
        val layoutInflater =
            ResourceUtils.getLayoutInflater(mContext, "ncmop_view_refund_restriction", null)

        val confirmButton: NcButton =
            layoutInflater.findViewById(ResourceUtils.getIdResId(mContext, "btn_refund_restriction"))
        confirmButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM)

        // No result is recorded: the dialog only informs the user, and closing it is the only
        // action.
        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        setContentView(layoutInflater)
    }
}
