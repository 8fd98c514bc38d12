package com.sybenex.android.buff.core.ui.dialog

/**
 * File-scoped, like TAG in BFAlertDialogUtils, so the two do not clash.
 */
private const val TAG = "DefaultDialog"
