/*
 * Looks up a single EpisodeInfo by Int through the series home repository and returns that flow
 * directly.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.EpisodeInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetReadItemUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
) : FlowUseCase<Int, EpisodeInfo?>() {

    /**
     * Emitted values may be null, so collectors must handle the absent case.
     */
    override fun execute(parameters: Int): Flow<EpisodeInfo?> {
        return repository.getReadItem(parameters)
    }
}
