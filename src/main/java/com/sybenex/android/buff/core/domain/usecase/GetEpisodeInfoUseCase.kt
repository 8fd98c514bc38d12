/*
 * Fetches episode data from the run-buy repository for a series and episode index pair and returns
 * the repository's flow as is.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEpisodeInfoUseCase @Inject constructor(val repository: RunBuyRepository) : FlowUseCase<GetEpisodeParameter, BFResult<BFResponse<EpisodeData>>>() {
	override fun execute(parameters: GetEpisodeParameter): Flow<BFResult<BFResponse<EpisodeData>>> {
		// The series index goes first and the episode index second, matching the order in which
		// the repository takes them.
		return repository.getEpisodeInfo(parameters.seriesIdx, parameters.episodeIdx)
	}

}
