package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetContentsCollector(
    private val model: SeriesHomeViewModel,
    private val isSecretPaymentTarget: Boolean,
) : FlowCollector<BFResult<BFResponse<Contents>>> {
    /**
     * Tags each result with the secret-payment flag fixed at construction, so observers know which
     * request produced it.
     */
    override suspend fun emit(value: BFResult<BFResponse<Contents>>) {
        model._contentsSuccess.emit(Pair(isSecretPaymentTarget, value))
    }
}
