/*
 * Forwards scroll-reading progress to ViewerRepository and returns the repository's Flow as is,
 * with no mapping or error handling.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.ViewerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateScrollEpisodeReadUseCase @Inject constructor(
    private val repository: ViewerRepository
) : FlowUseCase<UpdateScrollEpisodeReadParameter, Unit>() {

    /**
     * The fields go out positionally: episode index, then stored position, then the last-page
     * flag.
     */
    override fun execute(parameters: UpdateScrollEpisodeReadParameter): Flow<Unit> =
        repository.updateScrollEpisodeRead(
            parameters.episodeIdx,
            parameters.storagePosition,
            parameters.isLastPage
        )
}
