package com.sybenex.android.buff.event

/**
 * Callback with the same signature, taking a type string and a URL.
 */
interface OnSchemeEventListener {

    fun onSchemeUrl(type: String, url: String)
}
