/*
 * Declares a single back-press callback that returns a Boolean to its caller.
 */
package com.sybenex.android.buff.core.ui.listener

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
