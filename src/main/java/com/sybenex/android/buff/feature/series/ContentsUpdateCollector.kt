/*
 * Forwards each Contents value collected from a flow to the activity's setUpdate, one call per
 * emission.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

class ContentsUpdateCollector(
    private val activity: ViewerActivity
) : FlowCollector<Contents> {

    override suspend fun emit(value: Contents) {
        activity.setUpdate(value)
    }
}
