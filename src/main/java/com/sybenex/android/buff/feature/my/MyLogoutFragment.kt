package com.sybenex.android.buff.feature.my

/**
 * Private top-level constant, visible only in this file, so it cannot clash with other files' TAG.
 */
private const val TAG = "MyLogoutFragment"
