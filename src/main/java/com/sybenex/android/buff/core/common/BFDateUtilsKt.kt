/*
 * Declares a file-private log tag under the JVM name BFDateUtilsKt.
 */
@file:JvmName("BFDateUtilsKt")

package com.sybenex.android.buff.core.common

private const val TAG = "BFDateUtils"
