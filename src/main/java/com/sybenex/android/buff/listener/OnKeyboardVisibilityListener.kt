package com.sybenex.android.buff.listener

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
