/*
 * Looks up one stored episode's info from ViewerRepository by series and episode IDX and returns a
 * Flow whose element may be null.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.model.EpisodeInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalEpisodeInfoUseCase @Inject constructor(
    private val repository: ViewerRepository
) : FlowUseCase<GetLocalEpisodeInfoParameter, EpisodeInfo?>() {
    /**
     * The arguments are positional, series first and episode second; swapping them would query a
     * different pair.
     */
    override fun execute(parameters: GetLocalEpisodeInfoParameter): Flow<EpisodeInfo?> =
        repository.getLocalEpisodeInfo(parameters.seriesIdx, parameters.episodeIdx)
}
