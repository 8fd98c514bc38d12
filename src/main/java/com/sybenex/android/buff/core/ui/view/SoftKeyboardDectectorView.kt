package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.view.View

/**
 * An empty full-screen view added over a screen's content to learn when the soft keyboard opens
 * or closes: the window shrinks by the keyboard's height and grows back.
 */
class SoftKeyboardDectectorView(context: Context) : View(context) {

    interface OnShownKeyboardListener {
        fun onShowSoftKeyboard()
    }

    interface OnHiddenKeyboardListener {
        fun onHiddenSoftKeyboard()
    }

    private var onShownKeyboard: OnShownKeyboardListener? = null
    private var onHiddenKeyboard: OnHiddenKeyboardListener? = null

    fun setOnShownKeyboard(listener: OnShownKeyboardListener?) {
        onShownKeyboard = listener
    }

    fun setOnHiddenKeyboard(listener: OnHiddenKeyboardListener?) {
        onHiddenKeyboard = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first layout (oldh 0) is no keyboard change; a small change (a bar) is none either.
        if (oldh == 0 || w != oldw) return
        val threshold = rootView.height / 4
        if (oldh - h > threshold) {
            onShownKeyboard?.onShowSoftKeyboard()
        } else if (h - oldh > threshold) {
            onHiddenKeyboard?.onHiddenSoftKeyboard()
        }
    }
}
