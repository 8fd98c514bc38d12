package com.sybenex.android.buff.feature.common

/**
 * Bundle key for the buy info; writer and reader must share it.
 */
private const val BUNDLE_BUY_INFO_KEY = "buyInfo"
