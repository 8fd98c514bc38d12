/*
 * Passes an EpisodeInfo to ViewerRepository.insertEpisodeInfo and exposes the result as a
 * FlowUseCase emitting Unit.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.model.EpisodeInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertEpisodeInfoUseCase @Inject constructor(
    private val repository: ViewerRepository
) : FlowUseCase<EpisodeInfo, Unit>() {
    override fun execute(parameters: EpisodeInfo): Flow<Unit> {
        // Unlike the Get use cases, the result is a bare Unit with no BFResult wrapper.
        return repository.insertEpisodeInfo(parameters)
    }
}
