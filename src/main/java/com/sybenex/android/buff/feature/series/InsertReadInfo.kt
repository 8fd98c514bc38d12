/*
 * Records that an episode was read. If no local EpisodeInfo was found, it first inserts one built
 * from the contents, with a missing title stored as an empty string and the next episode's index
 * and title possibly null. It then inserts an EpisodeRead stamped with the current time. Each
 * use-case flow is collected to completion in turn, so the info insert finishes before the read
 * record.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import kotlinx.coroutines.flow.collect

class InsertReadInfo(
    private val episodeInfo: EpisodeInfo?,
    private val viewModel: ViewerViewModel,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val contents: Contents
) {
    suspend fun run() {
        if (episodeInfo == null) {
            // The two timestamps are read separately and may differ by a millisecond.
            viewModel.insertEpisodeInfoUseCase.invoke(
                EpisodeInfo(
                    null,
                    seriesIdx,
                    episodeIdx,
                    contents.episode.episodeTitle ?: "",
                    contents.episode.next?.episodeIdx,
                    contents.episode.next?.episodeTitle,
                    0,
                    false,
                    System.currentTimeMillis(),
                    System.currentTimeMillis()
                )
            ).collect()
        }
        // This runs whether or not episodeInfo existed.
        viewModel.insertReadItemEpisodeReadUseCase.invoke(
            EpisodeRead(seriesIdx, episodeIdx, System.currentTimeMillis())
        ).collect()
    }
}
