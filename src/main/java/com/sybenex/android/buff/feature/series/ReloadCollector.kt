/*
 * Turns each Unit emission of a flow into one reloadContents call on the activity.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(
    private val activity: ViewerActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.reloadContents()
    }
}
