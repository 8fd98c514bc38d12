/*
 * Declares a string constant visible only within this file.
 */
@file:JvmName("SearchHistoryFragmentKt")

package com.sybenex.android.buff.feature.search

private const val TAG = "SearchHistoryFragment"
