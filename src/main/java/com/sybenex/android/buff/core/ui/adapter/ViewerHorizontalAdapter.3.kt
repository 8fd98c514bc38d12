package com.sybenex.android.buff.core.ui.adapter

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "ViewerHorizontalAdapter"
