/*
 * Reports each completed history insert as an INSERT event on _removeSearchHistory, the flow
 * shared with delete and update events.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import kotlinx.coroutines.flow.FlowCollector

class InsertSearchHistoryItemCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel._removeSearchHistory.emit(SearchHistoryType.INSERT)
    }
}
