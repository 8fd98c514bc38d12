/*
 * Takes Unit because it needs no input. It calls the search repository's delete-all method and
 * returns a Unit flow that runs on IO.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteSearchAllHistoryUseCase @Inject constructor(
  val repository: SearchRepository
) : FlowUseCase<Unit, Unit>() {
  override fun execute(parameters: Unit): Flow<Unit> =
    repository.deleteAllSearchHistory()
}
