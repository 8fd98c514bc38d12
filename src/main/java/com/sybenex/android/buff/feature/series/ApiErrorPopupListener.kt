/*
 * Dialog listener that overrides nothing, so it keeps the interface's default callbacks.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorPopupListener : BFAlertDialogUtils.OnBFDialogListener
