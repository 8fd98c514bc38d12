/*
 * Maps each Unit emission to a REMOVE signal on _removeSearchHistory, the same flow that also
 * carries INSERT, UPDATE and REMOVE_ALL events.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 검색기록 리스트 아이템 삭제 Collector
 */
class DeleteSearchHistoryCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = viewModel._removeSearchHistory.emit(SearchHistoryType.REMOVE)
}
