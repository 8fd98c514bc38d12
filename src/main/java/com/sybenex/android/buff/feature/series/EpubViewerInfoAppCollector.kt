/*
 * Each emission asks the activity's base view model to fetch app info again.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerInfoAppCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
