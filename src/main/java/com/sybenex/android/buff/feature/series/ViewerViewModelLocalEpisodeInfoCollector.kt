/*
 * Attaches the series, episode and contents this collector was built with to each EpisodeInfo
 * lookup result, which may be null. It emits them together as one LocalEpisodeInfoResultParameter
 * into the view model's _localEpisodeInfo flow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.LocalEpisodeInfoResultParameter

import kotlinx.coroutines.flow.FlowCollector

internal class ViewerViewModelLocalEpisodeInfoCollector(
    private val viewModel: ViewerViewModel,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val contents: Contents
) : FlowCollector<EpisodeInfo?> {
    suspend override fun emit(value: EpisodeInfo?) {
        viewModel._localEpisodeInfo.emit(
            LocalEpisodeInfoResultParameter(
                this.seriesIdx,
                this.episodeIdx,
                this.contents,
                value
            )
        )
    }
}
