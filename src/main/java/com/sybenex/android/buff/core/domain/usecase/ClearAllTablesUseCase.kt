/*
 * Wraps DatabaseRepository.clearAllTables as a flow use case. It takes Unit and returns the
 * repository's flow as is.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.DatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ClearAllTablesUseCase @Inject constructor(val repository: DatabaseRepository) :
   FlowUseCase<Unit, Unit>() {
   override fun execute(parameters: Unit): Flow<Unit> = repository.clearAllTables()
}
