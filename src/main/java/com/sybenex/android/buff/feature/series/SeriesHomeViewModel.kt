package com.sybenex.android.buff.feature.series

/**
 * File-private, so collectors in sibling files repeat this literal.
 */
private const val TAG = "SeriesHomeViewModel"
