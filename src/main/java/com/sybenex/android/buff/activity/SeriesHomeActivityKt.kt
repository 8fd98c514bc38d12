/*
 * Holds a private tag constant under a fixed JVM class name.
 */
@file:JvmName("SeriesHomeActivityKt")

package com.sybenex.android.buff.activity

private const val TAG = "SeriesHomeActivity"
