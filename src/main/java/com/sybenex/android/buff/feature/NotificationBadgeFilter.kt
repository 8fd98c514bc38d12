/*
 * Forwards only NotificationBadge values from an untyped stream and silently drops everything
 * else, null included.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.NotificationBadge
import kotlinx.coroutines.flow.FlowCollector

class NotificationBadgeFilter(
    private val collector: FlowCollector<NotificationBadge>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is NotificationBadge) {
            collector.emit(value)
        }
    }
}
