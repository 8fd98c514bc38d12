/*
 * Asks the activity's base view model for app info each time any value, null included, arrives.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class AppInfoObserver(private val activity: SelectBuyActivity) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        activity.baseViewModel.getInfoApp()
    }
}
