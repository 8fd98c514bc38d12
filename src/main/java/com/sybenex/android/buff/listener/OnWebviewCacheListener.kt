package com.sybenex.android.buff.listener

interface OnWebviewCacheListener {
    fun OnClearCacheComplete()

}
