package com.sybenex.android.buff.core.ui.dialog

/**
 * A private top-level const is file-scoped, so it does not clash with TAG in DefaultDialog in the
 * same package.
 */
private const val TAG = "BFAlertDialogUtils"
