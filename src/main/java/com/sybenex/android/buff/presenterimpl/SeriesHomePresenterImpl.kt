/*
 * Holds only a private file-level TAG constant, visible in this file alone.
 */
package com.sybenex.android.buff.presenterimpl

private const val TAG = "SeriesHomePresenterImpl"
