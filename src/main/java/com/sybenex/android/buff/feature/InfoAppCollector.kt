/*
 * On each Unit signal, asks the activity's base view model to fetch app info.
 */
package com.sybenex.android.buff.feature

import kotlinx.coroutines.flow.FlowCollector

class InfoAppCollector(private val activity: MainActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
