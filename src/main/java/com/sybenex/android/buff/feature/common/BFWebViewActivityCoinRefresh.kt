/*
 * Suspends while it publishes a CoinRefresh event to the app event bus.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus

suspend fun publishCoinRefresh() {
  EventBus.publish(CoinRefresh())
}
