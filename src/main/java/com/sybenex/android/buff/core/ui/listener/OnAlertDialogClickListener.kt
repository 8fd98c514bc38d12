/*
 * Callbacks for an alert dialog's positive and negative buttons, each given the dialog and the
 * which-value.
 */
package com.sybenex.android.buff.core.ui.listener

import android.content.DialogInterface

interface OnAlertDialogClickListener {
    fun onPositiveButtonClick(dialog: DialogInterface?, which: Int)
    fun onNegativeButtonClick(dialog: DialogInterface?, which: Int)
}
