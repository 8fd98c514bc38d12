/*
 * Requests a page of reads for one series type from MyReadRepository and returns BFResult-wrapped
 * responses.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyReadRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyReadItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Unlike GetLocalMyReadsUseCase, which takes only the type and yields bare lists, this also takes
 * an offset and a limit.
 */
class GetMyReadsUseCase @Inject constructor(
    val repository: MyReadRepository
) : FlowUseCase<MyReadsParameter, BFResult<BFResponse<List<MyReadItem>>>>() {
    /**
     * All three fields are passed by name and none is checked here.
     */
    override fun execute(parameter: MyReadsParameter): Flow<BFResult<BFResponse<List<MyReadItem>>>> =
        repository.getMyReads(
            seriesType = parameter.seriesType,
            offset = parameter.offset,
            limit = parameter.limit
        )
}
