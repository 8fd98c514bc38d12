/*
 * On each Unit emission, calls getInfoApp on the activity's baseViewModel.
 */
package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

class InfoAppCollector(val activity: BFWebViewActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
