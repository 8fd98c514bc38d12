package com.sybenex.android.buff.feature.common

/**
 * Private to this file, so only code here can use it.
 */
private const val TAG = "BuyViewModel"
