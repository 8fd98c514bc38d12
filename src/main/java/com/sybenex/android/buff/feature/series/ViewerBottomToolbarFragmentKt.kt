/*
 * Log tag string, private to this file and not visible elsewhere.
 */
package com.sybenex.android.buff.feature.series

private const val TAG = "ViewerBottomToolbarFrag"
