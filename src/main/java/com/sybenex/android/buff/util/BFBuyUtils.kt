/*
 * Declares only a private log tag, visible within this file alone.
 */
package com.sybenex.android.buff.util

private const val TAG = "BFBuyUtils"
