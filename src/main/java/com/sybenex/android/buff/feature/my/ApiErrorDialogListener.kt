/*
 * A dialog listener that adds no behaviour of its own and relies on whatever defaults the
 * interface provides.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorDialogListener : BFAlertDialogUtils.OnBFDialogListener
