/*
 * Fetches MySeries data from MyRepository with no input and returns the repository's
 * BFResult-wrapped Flow as given.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MySeries
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 나의 서재 데이터 반환하는 UseCase
 */
class GetMySeriesUseCase @Inject constructor(
    private val repository: MyRepository
) : FlowUseCase<Unit, BFResult<BFResponse<MySeries>>>() {

    /**
     * Unit carries nothing, so every call forwards the same request.
     */
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<MySeries>>> =
        repository.getMySeries()
}
