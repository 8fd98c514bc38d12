/*
 * Presents a filtered view of another flow: collecting it collects the source and forwards only
 * ScrollTop values.
 */
package com.sybenex.android.buff.feature.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectTransformFlow (val flow: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ObjectFilterCollector(collector))
    }
}
