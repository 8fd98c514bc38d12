/*
 * Publishes a new StartScroll event on the shared EventBus, suspending for as long as publish
 * does.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.StartScroll

suspend fun publishStartScroll() {
  EventBus.publish(StartScroll())
}
