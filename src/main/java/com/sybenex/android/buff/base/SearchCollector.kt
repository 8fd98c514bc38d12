/*
 * Relays each search result into the view model's _fetchSearch flow as-is, leaving success and
 * failure handling to whoever collects that flow.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Search
import kotlinx.coroutines.flow.FlowCollector

class SearchCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<Search>>> {
    override suspend fun emit(value: BFResult<BFResponse<Search>>) = viewModel._fetchSearch.emit(value)
}
