/*
 * Chooses between refreshing a looked-up search history entry and inserting the entry passed to
 * the constructor.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.SearchHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AddSearchHistoryItemCollector(
    private val scope: CoroutineScope,
    private val viewModel: BaseViewModel,
    private val searchHistory: SearchHistory
) : FlowCollector<SearchHistory?> {
    override suspend fun emit(value: SearchHistory?) {
        if(value != null) {
            // Found entries are stamped with the current epoch milliseconds before the update.
            value.updateDateTime = System.currentTimeMillis()
            // A null update result falls back to inserting the constructor's entry.
            viewModel.updateSearchHistoryItem(value)?:run{
                viewModel.insertSearchHistoryItem(searchHistory)
            }
        } else {
            viewModel.insertSearchHistoryItem(searchHistory)
        }
    }
}
