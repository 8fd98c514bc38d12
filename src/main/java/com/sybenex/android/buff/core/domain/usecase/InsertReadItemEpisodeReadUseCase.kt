/*
 * Forwards an EpisodeRead to ViewerRepository.insertReadItemEpisodeRead as a FlowUseCase emitting
 * Unit.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.model.EpisodeRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertReadItemEpisodeReadUseCase @Inject constructor(
    private val repository: ViewerRepository
) : FlowUseCase<EpisodeRead, Unit>() {
    override fun execute(parameters: EpisodeRead): Flow<Unit> {
        // Shares ViewerRepository with InsertEpisodeInfoUseCase but inserts an EpisodeRead rather
        // than an EpisodeInfo.
        return repository.insertReadItemEpisodeRead(parameters)
    }
}
