/*
 * Loads SelectBuyInfo for a series index from the select buy repository and returns the
 * repository's flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SelectBuyInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSelectBuyInfoUseCase @Inject constructor(
    val repository: SelectBuyRepository
) : FlowUseCase<Int, BFResult<BFResponse<SelectBuyInfo>>>() {

    /**
     * This override names its parameter seriesIdx; the value is passed on as is.
     */
    override fun execute(seriesIdx: Int): Flow<BFResult<BFResponse<SelectBuyInfo>>> {
        return repository.getSelectBuyInfo(seriesIdx)
    }
}
