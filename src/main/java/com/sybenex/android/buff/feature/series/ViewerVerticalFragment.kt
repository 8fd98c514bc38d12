package com.sybenex.android.buff.feature.series

/**
 * Being file-private, this log tag cannot clash with TAG constants declared in other files.
 */
private const val TAG = "ViewerVerticalFragment"
