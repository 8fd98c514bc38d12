/*
 * Holds only a file-private log tag string for this package.
 */
package com.sybenex.android.buff.core.preference

private const val TAG = "EpubViewerPreference"
