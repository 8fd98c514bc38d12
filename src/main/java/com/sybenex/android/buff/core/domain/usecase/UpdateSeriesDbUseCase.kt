/*
 * Exposes the series home repository's database update as a flow use case taking a single
 * SeriesVO.Series item.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.SeriesVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * 시리즈 데이터 베이스 업데이트
 */
class UpdateSeriesDbUseCase @Inject constructor(
    private val repository: SeriesHomeRepository,
) : FlowUseCase<SeriesVO.Series, Unit>() {
    /**
     * Returns the repository's flow unchanged, so any error handling sits outside this method.
     */
    override fun execute(parameters: SeriesVO.Series): Flow<Unit> = repository.updateSeriesDB(parameters)
}
