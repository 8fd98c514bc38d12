/*
 * Sends a new CoinRefresh event through the app's EventBus.
 */
package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus

internal suspend fun publishCoinRefresh() {
    EventBus.publish(CoinRefresh())
}
