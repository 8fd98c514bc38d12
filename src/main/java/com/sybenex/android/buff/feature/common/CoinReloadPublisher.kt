/*
 * Announces a coin change by publishing a new WebCoinReload on the shared EventBus.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.WebCoinReload

internal suspend fun publishCoinReload() {
    EventBus.publish(WebCoinReload())
}
