/*
 * Reloads the activity's web view when a WebCoinReload event arrives, but only when the page it
 * first opened is the charge page.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.eventbus.WebCoinReload
import kotlinx.coroutines.flow.FlowCollector

internal class CoinReloadCollector<T>(private val activity: BFWebViewActivity) : FlowCollector<WebCoinReload> {
    /**
     * The check is a suffix test, so originalUrl must end with the home URL followed directly by
     * the charge URL.
     */
    override suspend fun emit(reload: WebCoinReload) {
        // Only the charge page is reloaded when coins change
        if (activity.originalUrl.endsWith(
                UserPreference.getCheckHomeUrl(activity)
                        + UserPreference.getChargeUrl(activity)
            )
        ) {
            // Set before reload() so the flag is already true when loading starts.
            activity.isReload = true
            activity.webview.reload()
        }
    }
}
