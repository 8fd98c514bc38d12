package com.sybenex.android.buff.feature.common

/**
 * Log tag, private to this file, so other files may declare their own.
 */
private const val TAG = "BFWebViewViewModel"
