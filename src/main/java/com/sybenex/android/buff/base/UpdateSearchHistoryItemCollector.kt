/*
 * Reports each completed history update as an UPDATE event on _removeSearchHistory, alongside the
 * INSERT, REMOVE and REMOVE_ALL events.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import kotlinx.coroutines.flow.FlowCollector

class UpdateSearchHistoryItemCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel._removeSearchHistory.emit(SearchHistoryType.UPDATE)
    }
}
