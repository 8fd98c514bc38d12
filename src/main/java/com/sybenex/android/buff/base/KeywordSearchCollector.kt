/*
 * Relays keyword search results into _fetchKeywordSearch; runKeywordSearch creates it after
 * storing offset, tab-click flag and params on the view model.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SearchResult
import kotlinx.coroutines.flow.FlowCollector

class KeywordSearchCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<SearchResult>>> {
    override suspend fun emit(value: BFResult<BFResponse<SearchResult>>) = viewModel._fetchKeywordSearch.emit(value)
}
