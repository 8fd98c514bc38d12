/*
 * Casts each untyped value to HomeFragmentLoad and forwards it; any other value, null included,
 * throws ClassCastException.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentLoadCaster(
    private val collector: FlowCollector<HomeFragmentLoad>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value as HomeFragmentLoad)
    }
}
