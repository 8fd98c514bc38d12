/*
 * Wraps an untyped flow so its collectors receive only NotificationBadge values; feeding it into
 * NotificationBadgeFlow keeps that flow's cast from failing.
 */
package com.sybenex.android.buff.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationBadgeSource(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            NotificationBadgeFilter(
                collector = collector
            )
        )
    }
}
