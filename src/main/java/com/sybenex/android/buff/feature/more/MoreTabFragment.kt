package com.sybenex.android.buff.feature.more

/**
 * Tag naming this file in log output.
 */
private const val TAG = "MoreTabFragment"
