/*
 * Adapts TodayWebtoonRepository.getTodayWebtoon to FlowUseCase, unpacking a TodayWebtoonParameter
 * into four positional arguments.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.TodayWebtoonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Today
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTodayWebtoonUseCase @Inject constructor(
    val repository: TodayWebtoonRepository
) : FlowUseCase<TodayWebtoonParameter, BFResult<BFResponse<Today>>>() {
    override fun execute(parameters: TodayWebtoonParameter): Flow<BFResult<BFResponse<Today>>> {
        // The values day, offset, limit and isFirst are forwarded as given; whatever isFirst
        // changes is decided by the repository, not here.
        return repository.getTodayWebtoon(parameters.day, parameters.offset, parameters.limit, parameters.isFirst)
    }
}
