/*
 * Stores each emitted list of read episodes on the view model's episodeReadList field.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class EpisodeReadListCollector (private val model: SeriesHomeViewModel): FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        model.episodeReadList = value
    }

}
