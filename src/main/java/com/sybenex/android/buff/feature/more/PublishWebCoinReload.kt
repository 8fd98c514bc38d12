/*
 * Suspends while publishing a new WebCoinReload event to the app's EventBus.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.WebCoinReload

suspend fun publishWebCoinReload() {
    EventBus.publish(WebCoinReload())
}
