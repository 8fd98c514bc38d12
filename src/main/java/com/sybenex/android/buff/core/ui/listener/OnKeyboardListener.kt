package com.sybenex.android.buff.core.ui.listener

interface OnKeyboardListener {
    /**
     * 키보드 backkey 처리용 callback
     */
    fun OnBackKeyPress()
}
