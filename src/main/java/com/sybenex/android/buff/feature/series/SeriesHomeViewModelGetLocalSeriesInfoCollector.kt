/*
 * Records a series as read: for each series emitted, it inserts a read-history entry through the
 * view model, pairing the series details with the episode index from the given contents.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Series

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetLocalSeriesInfoCollector(
    private val model: SeriesHomeViewModel,
    private val contents: Contents,
    private val seriesIdx: Int,
) : FlowCollector<Series> {
    override suspend fun emit(value: Series) {
        // The two trailing fields both take the current time, from two separate clock reads.
        model.insertMyRead(
            MyRead(
                seriesIdx,
                value.seriesType,
                contents.episode.episodeIdx,
                value.title,
                value.coverImgPath,
                value.isWaitFree,
                value.isOriginal,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )
        )
    }
}
