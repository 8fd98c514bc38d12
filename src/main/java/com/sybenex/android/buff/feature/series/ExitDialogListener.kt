/*
 * Dialog listener that, on OK, sets the activity's result to the Exit return type's value and
 * finishes the activity.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.model.enums.SelectBuyReturnType
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

internal class ExitDialogListener(private val activity: SelectBuyCheckActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialogInterface: DialogInterface, which: Int): Boolean {
        activity.apply {
            setResult(SelectBuyReturnType.Exit.value)
            finish()
        }
        // The inherited onClickOk still runs after finish(), and whatever it returns is passed
        // back unchanged.
        return super.onClickOk(dialogInterface, which)
    }
}
