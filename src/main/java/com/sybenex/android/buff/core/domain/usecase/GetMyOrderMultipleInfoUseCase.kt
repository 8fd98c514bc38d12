package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyOrderMultipleRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderMultiple
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 여러화 예약구매 데이터 반환하는 UseCase
 */
class GetMyOrderMultipleInfoUseCase @Inject constructor(
    val repository: MyOrderMultipleRepository
) : FlowUseCase<Int, BFResult<BFResponse<OrderMultiple>>>() {

    /**
     * The Int is the payment IDX, passed by name as paymentIdx; the result is wrapped in BFResult
     * and BFResponse.
     */
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<OrderMultiple>>> =
        repository.getOrderMultipleInfo(
            paymentIdx = parameters
        )
}
