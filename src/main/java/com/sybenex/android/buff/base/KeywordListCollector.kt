/*
 * Forwards each keyword list result into _fetchKeywordList unchanged; as a plain relay, it leaves
 * all handling of failure results to that flow's observers.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.KeywordVO
import kotlinx.coroutines.flow.FlowCollector

class KeywordListCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<KeywordVO>>> {
    override suspend fun emit(value: BFResult<BFResponse<KeywordVO>>) = viewModel._fetchKeywordList.emit(value)
}
