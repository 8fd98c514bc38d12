/*
 * Reloads the activity's web view for every WebReload event, with no URL check.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.WebReload
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector<T>(private val activity: BFWebViewActivity) : FlowCollector<WebReload> {
    override suspend fun emit(reload: WebReload) {
        // Set before reload() so the flag is already true when loading starts.
        activity.isReload = true
        activity.webview.reload()
    }
}
