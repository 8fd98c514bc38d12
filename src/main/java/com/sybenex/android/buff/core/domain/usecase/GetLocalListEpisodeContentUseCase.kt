/*
 * Reads a locally held list of episode content from ViewerRepository for one Int key and returns
 * the repository's Flow with no result wrapper.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.model.EpisodeContent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalListEpisodeContentUseCase @Inject constructor(
    private val repository: ViewerRepository
) : FlowUseCase<Int, List<EpisodeContent>>() {
    /**
     * The Int goes to the repository unchanged as its only argument.
     */
    override fun execute(parameters: Int): Flow<List<EpisodeContent>> =
        repository.getLocalListEpisodeContent(parameters)
}
