package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

private class InfoAppCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each emission asks the base view model to fetch app info again.
        activity.baseViewModel.getInfoApp()
    }
}
