/*
 * Forwards each collected Contents-and-flag pair to the activity's openEpubViewer.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

class EpubCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<Contents, Boolean>> {

    override suspend fun emit(value: Pair<Contents, Boolean>) {
        // The pair's first element is passed as the Contents and its second as the Boolean
        // argument, so swapping them would not compile.
        activity.openEpubViewer(value.first, value.second)
    }
}
