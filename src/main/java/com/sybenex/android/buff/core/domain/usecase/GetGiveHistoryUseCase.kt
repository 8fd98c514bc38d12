/*
 * Turns a CommonCoinHistoryParameter into a call to CoinHistoryRepository.getGiveHistory and
 * returns that Flow of BFResult-wrapped responses unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGive
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 코인 충전 내역 데이터를 반환하는 UseCase
 */
class GetGiveHistoryUseCase @Inject constructor(
    val repository: CoinHistoryRepository
) : FlowUseCase<CommonCoinHistoryParameter, BFResult<BFResponse<CoinGive>>>() {

    /**
     * Offset and limit are copied by name and not checked here, so zero or negative values reach
     * the repository as given.
     */
    override fun execute(parameters: CommonCoinHistoryParameter): Flow<BFResult<BFResponse<CoinGive>>> =
        repository.getGiveHistory(
            offset = parameters.offset,
            limit = parameters.limit
        )
}
