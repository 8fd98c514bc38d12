package com.sybenex.android.buff.core.network

/**
 * Private to this file, so a TAG with the same name in another file does not clash.
 */
private val TAG = ResponseCall::class.java.simpleName
