/*
 * Declares a log tag that only this file can see, compiled under the JVM class name set by the
 * annotation.
 */
@file:JvmName("ViewerBottomHorizontalViewHolderKt")

package com.sybenex.android.buff.core.ui.adapter

private const val TAG: String = "ViewerBottomHorizontalV"
