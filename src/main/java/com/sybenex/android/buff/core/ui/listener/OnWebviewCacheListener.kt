/*
 * A single no-argument callback, called once a cache clear has finished.
 */
package com.sybenex.android.buff.core.ui.listener

interface OnWebviewCacheListener {
    fun OnClearCacheComplete()

}
