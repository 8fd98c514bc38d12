/*
 * Holds only a file-private log tag for the home screen.
 */
package com.sybenex.android.buff.feature.home

private const val TAG = "HomeFragment"
