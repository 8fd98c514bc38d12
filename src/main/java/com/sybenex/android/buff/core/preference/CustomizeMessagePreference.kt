package com.sybenex.android.buff.core.preference

/**
 * The tag is cut to 23 characters, the log tag limit on older Android versions.
 */
private const val TAG = "CustomizeMessagePrefere"
