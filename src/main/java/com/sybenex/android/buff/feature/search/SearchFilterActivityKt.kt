/*
 * Declares a log tag string that is private to this file.
 */
package com.sybenex.android.buff.feature.search

private const val TAG = "SearchFilterActivity"
