/*
 * Presents an untyped flow as a Flow of NotificationBadge; each collect wraps the collector in
 * NotificationBadgeCaster, so upstream must carry nothing else.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.NotificationBadge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationBadgeFlow(
    private val flow: Flow<Any?>,
) : Flow<NotificationBadge> {
    override suspend fun collect(collector: FlowCollector<NotificationBadge>) {
        flow.collect(
            NotificationBadgeCaster(
                collector = collector
            )
        )
    }
}
