/*
 * Dialog listener that only centres the title and message text; its click handling is left to the
 * interface defaults.
 */
package com.sybenex.android.buff.activity

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

class ViewerOnCreateSubscribeDialogListener : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // This is the same alignment that ViewerOnCreateDialogListener applies, and both views
        // must exist in the layout.
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
}
