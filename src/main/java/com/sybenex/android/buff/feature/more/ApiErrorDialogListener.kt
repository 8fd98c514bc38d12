/*
 * Declares a dialog listener with no overrides, so every callback keeps the interface's default.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorDialogListener : BFAlertDialogUtils.OnBFDialogListener
