package com.sybenex.android.buff.feature.notification

/**
 * File-private log tag, so other files can declare their own TAG.
 */
private const val TAG: String = "NotificationTabFragment"
