/*
 * Dialog listener that centres the dialog's title and message text and closes the viewer when OK
 * is pressed.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

class ViewerOnCreateDialogListener(private val viewerActivity: ViewerActivity) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // This runs after the default onInit. Both text views must exist in the dialog's layout,
        // or the property access throws.
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Finishes the activity before the default OK handling runs.
        viewerActivity.finish()
        return super.onClickOk(dialog, which)
    }
}
