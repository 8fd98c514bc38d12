/*
 * On each Unit emission, asks the activity's base view model to fetch app info.
 */
package com.sybenex.android.buff.feature.more

import kotlinx.coroutines.flow.FlowCollector

class InfoAppCollector(private val activity: NotiWebViewActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
