/*
 * Receives a single Boolean whenever the watched visibility changes, with true meaning visible.
 */
package com.sybenex.android.buff.core.ui.listener

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
