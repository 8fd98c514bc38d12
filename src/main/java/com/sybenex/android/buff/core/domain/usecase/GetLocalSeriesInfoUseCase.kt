/*
 * Returns one series' locally stored info from SeriesHomeRepository by its Int IDX, as a Flow of
 * non-null Series with no BFResult wrapper.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.Series
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalSeriesInfoUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
) : FlowUseCase<Int, Series>() {
    override fun execute(parameters: Int): Flow<Series> =
        repository.getLocalSeriesInfo(parameters)
}
