/*
 * Turns each emission of the delete-all flow into a REMOVE_ALL signal on the view model's
 * _removeSearchHistory flow.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import kotlinx.coroutines.flow.FlowCollector

class DeleteAllSearchHistoryCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = viewModel._removeSearchHistory.emit(SearchHistoryType.REMOVE_ALL)
}
