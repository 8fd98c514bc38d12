/*
 * Handles every SeriesPin event, whatever its contents, by calling getMySeries(true) on the
 * fragment's login view model.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.SeriesPin
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesPinCollector(private val fragment: MyLoginFragment) :
    FlowCollector<SeriesPin> {
    override suspend fun emit(value: SeriesPin) {
        fragment.myLoginViewModel.getMySeries(true)
    }
}
