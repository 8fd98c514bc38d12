/*
 * Dialog listener that overrides nothing, so each callback runs the interface's own
 * implementation.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class BfApiErrorDialogListener : BFAlertDialogUtils.OnBFDialogListener {

}
