/*
 * Presents an untyped flow as a Flow of HomeFragmentLoad; each collect wraps the collector in
 * HomeFragmentLoadCaster, so upstream must carry nothing else.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentLoadFlow(
    private val flow: Flow<Any?>,
) : Flow<HomeFragmentLoad> {
    override suspend fun collect(collector: FlowCollector<HomeFragmentLoad>) {
        flow.collect(
            HomeFragmentLoadCaster(
                collector = collector
            )
        )
    }
}
