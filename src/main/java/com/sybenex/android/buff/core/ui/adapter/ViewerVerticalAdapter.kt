package com.sybenex.android.buff.core.ui.adapter

/**
 * Log tag for this file; being private, other files declare their own.
 */
private const val TAG = "ViewerVerticalAdapter"
