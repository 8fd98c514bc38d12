/*
 * Calls the base view model's getInfoApp each time a Unit signal is collected from a flow.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

/**
 * ## 앱 정보 조회
 */
internal class InfoAppCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
