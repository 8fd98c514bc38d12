/*
 * Passes a Series to SeriesHomeRepository.insertSeriesDB and returns its Flow<Unit> as a
 * FlowUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.Series
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertSeriesDbUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
) : FlowUseCase<Series, Unit>() {
    override fun execute(parameters: Series): Flow<Unit> {
        // Uses the same repository as InsertMyReadUseCase, with each class calling a different
        // insert method.
        return repository.insertSeriesDB(parameters)
    }
}
