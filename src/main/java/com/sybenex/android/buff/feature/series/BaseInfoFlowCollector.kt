/*
 * Each emitted unit makes the activity's base view model request app info again.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class BaseInfoFlowCollector(private val activity: ViewerActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
