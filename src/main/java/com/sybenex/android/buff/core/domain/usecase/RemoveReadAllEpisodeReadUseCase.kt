/*
 * Takes Unit input and returns repository.removeReadAllEpisodeRead()'s result directly, with the
 * injected DatabaseRepository held privately and doing all the work.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.DatabaseRepository
import javax.inject.Inject

class RemoveReadAllEpisodeReadUseCase @Inject constructor(private val repository: DatabaseRepository) :
    FlowUseCase<Unit, Unit>() {
    override fun execute(parameters: Unit) = repository.removeReadAllEpisodeRead()
}
