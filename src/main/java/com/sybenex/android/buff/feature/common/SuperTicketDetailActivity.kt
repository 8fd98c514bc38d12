package com.sybenex.android.buff.feature.common

/**
 * File-private, so it does not clash with TAG in the ViewModel file.
 */
private val TAG = "SuperTicketActivity"
