/*
 * Deletes one search-history item chosen by the Int parameter. The value goes to SearchRepository
 * unchanged, and the Unit flow runs on IO.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteSearchHistoryUseCase @Inject constructor(
  val repository: SearchRepository
) : FlowUseCase<Int, Unit>() {
  override fun execute(parameters: Int): Flow<Unit> =
    repository.deleteSearchHistoryItem(parameters)
}
