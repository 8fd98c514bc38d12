/*
 * Implements the dialog listener by handing every callback to the interface's default
 * implementation and returning its Boolean unchanged. No state is kept and nothing is added to the
 * defaults.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class CheckEndSeriesDialogListener: BFAlertDialogUtils.OnBFDialogListener {
	override fun onInit(dialog: DefaultDialog) {
		super.onInit(dialog)
	}

	override fun onOpened() {
		super.onOpened()
	}

	/**
	 * The result is exactly what the interface default returns, so changing click behaviour means
	 * replacing the super call's result here.
	 */
	override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
		val isOk: Boolean = super.onClickOk(dialog, which)

		return isOk
	}

	override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
		val isCancel: Boolean = super.onClickCancel(dialog, which)

		return isCancel
	}

	override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
		val buttonClicked: Boolean = super.onClickButtons(dialog, which)

		return buttonClicked
	}

	override fun onClickListItem(dialog: DialogInterface, item: Int): Boolean {
		val onItemClicked: Boolean = super.onClickListItem(dialog, item)

		return onItemClicked
	}

}
