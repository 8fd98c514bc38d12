/*
 * Passes the Int parameter straight to repository.removeEpisode and returns its result unchanged.
 * No check happens here, so any Int is forwarded.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import javax.inject.Inject

class RemoveEpisodeUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
): FlowUseCase<Int, Unit>() {
    override fun execute(parameters: Int) = repository.removeEpisode(parameters)
}
