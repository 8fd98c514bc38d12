/*
 * Broadcasts app-wide events through one shared flow, and each subscriber receives only events of
 * its requested type published after it starts collecting.
 */
package com.sybenex.android.buff.eventbus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

object EventBus {
    /**
     * There is no replay or buffer, so emit suspends until every active collector takes the event.
     */
    private val _events = MutableSharedFlow<Any?>()
    val events: SharedFlow<Any?> = _events.asSharedFlow()

    suspend fun publish(event: Any?) {
        _events.emit(event)
    }

    inline fun <reified T> subscribe(): Flow<T> {
        return events.filter { it is T }.map { it as T }
    }
}
