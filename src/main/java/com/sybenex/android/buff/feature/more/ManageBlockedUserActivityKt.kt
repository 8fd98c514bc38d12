/*
 * Holds a file-private tag string. JvmName sets the name of the generated class.
 */
@file:JvmName("ManageBlockedUserActivityKt")

package com.sybenex.android.buff.feature.more

private const val TAG = "ManageBlockedUserActivi"
