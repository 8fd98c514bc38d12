package com.sybenex.android.buff.feature.series

/**
 * Private to this file. The collectors log with the same tag as a literal string.
 */
private const val TAG = "EpubViewerActivity"
