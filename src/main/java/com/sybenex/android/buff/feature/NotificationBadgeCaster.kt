/*
 * Casts each untyped value to NotificationBadge and forwards it; any other value, null included,
 * throws ClassCastException.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.NotificationBadge
import kotlinx.coroutines.flow.FlowCollector

class NotificationBadgeCaster(
    private val collector: FlowCollector<NotificationBadge>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value as NotificationBadge)
    }
}
