/*
 * Wraps each emitted search history list in BFResult.Success for _fetchSearchHistoryList, so an
 * empty list still arrives as a success, never a failure.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.SearchHistory
import kotlinx.coroutines.flow.FlowCollector

class SearchHistoryListCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<List<SearchHistory>> {
    override suspend fun emit(value: List<SearchHistory>) {
        viewModel._fetchSearchHistoryList.emit(BFResult.Success(value))
    }
}
