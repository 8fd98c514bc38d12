/*
 * Fetches a page of the My tab purchase collection from MyViewAllRepository.getMyBuys, taking
 * offset and limit from MyBuyReadItemParameter and returning the repository's Flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyBuysItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 마이 탭 구매 모아보기 데이터 반환하는 UseCase
 */
class GetMyBuyUseCase @Inject constructor(
    val repository: MyViewAllRepository
) : FlowUseCase<MyBuyReadItemParameter, BFResult<BFResponse<List<MyBuysItem>>>>() {
    /**
     * GetMyPinUseCase uses the same parameter type, so a change to MyBuyReadItemParameter affects
     * both.
     */
    override fun execute(parameters: MyBuyReadItemParameter): Flow<BFResult<BFResponse<List<MyBuysItem>>>> =
        repository.getMyBuys(
            offset = parameters.offset,
            limit = parameters.limit
        )
}
