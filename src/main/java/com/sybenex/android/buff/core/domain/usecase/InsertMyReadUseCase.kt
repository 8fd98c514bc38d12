/*
 * Passes a MyRead record to SeriesHomeRepository.insertMyRead and returns its Flow<Unit> as a
 * FlowUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertMyReadUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
) : FlowUseCase<MyRead, Unit>() {
    override fun execute(parameters: MyRead): Flow<Unit> {
        // The repository is private, so callers reach it only through execute.
        return repository.insertMyRead(parameters)
    }
}
