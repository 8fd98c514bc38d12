/*
 * Dialog listener that overrides nothing, so every callback keeps its default behavior.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorDialogListener : BFAlertDialogUtils.OnBFDialogListener
