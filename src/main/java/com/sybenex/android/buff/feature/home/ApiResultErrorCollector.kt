package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Failed home requests go to the shared error handling of the host screen.
 */
internal class ApiResultErrorCollector(private val fragment: HomeFragment) : FlowCollector<BFResult<BFResponse<*>>> {
    override suspend fun emit(value: BFResult<BFResponse<*>>) {
        fragment.baseViewModel.apiResultError(value)
    }
}
