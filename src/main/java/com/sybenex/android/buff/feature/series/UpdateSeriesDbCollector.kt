/*
 * Logs a debug line tagged SeriesHomeViewModel for every Unit value it receives.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

private object UpdateSeriesDbCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.d("SeriesHomeViewModel", "updateSeriesDB: success")

    }

}
