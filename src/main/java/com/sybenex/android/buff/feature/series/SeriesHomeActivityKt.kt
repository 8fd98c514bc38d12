/*
 * Holds a file-private log tag string for the series home screen.
 */
package com.sybenex.android.buff.feature.series

private const val TAG = "SeriesHomeActivity"
