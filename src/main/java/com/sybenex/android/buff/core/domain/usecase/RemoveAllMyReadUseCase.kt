/*
 * Takes no real input and returns whatever repository.removeAllMyRead() yields, unchanged, as this
 * FlowUseCase's Unit-typed result.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.DatabaseRepository
import javax.inject.Inject

class RemoveAllMyReadUseCase @Inject constructor(private val repository: DatabaseRepository) :
    FlowUseCase<Unit, Unit>() {
    override fun execute(parameters: Unit) = repository.removeAllMyRead()
}
