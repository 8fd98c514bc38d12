/*
 * Casts each value of an untyped stream to WebReload.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.WebReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadFlow(private val flow: Flow<Any?>) : Flow<WebReload> {

    override suspend fun collect(collector: FlowCollector<WebReload>) {
        // The upstream must carry only WebReload values; any other value, null included, makes
        // collect throw.
        flow.collect { value -> collector.emit(value as WebReload) }
    }
}
