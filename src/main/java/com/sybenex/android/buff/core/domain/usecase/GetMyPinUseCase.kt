/*
 * Fetches a page of the My tab pinned items from MyViewAllRepository.getMyPins, taking offset and
 * limit from MyBuyReadItemParameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyPinsItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 마이 탭 찜한 모아보기 데이터 반환하는 UseCase
 */
class GetMyPinUseCase @Inject constructor(
    val repository: MyViewAllRepository
) : FlowUseCase<MyBuyReadItemParameter, BFResult<BFResponse<List<MyPinsItem>>>>() {

    /**
     * Matches GetMyBuyUseCase in parameter and repository; only the repository method and the
     * MyPinsItem element type differ.
     */
    override fun execute(parameters: MyBuyReadItemParameter): Flow<BFResult<BFResponse<List<MyPinsItem>>>> =
        repository.getMyPins(
            offset = parameters.offset,
            limit = parameters.limit
        )
}
