/*
 * Forwards the stored search history list to the fragment on success, ignores loading, and sends
 * other result states to the base view model's error handler.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.SearchHistory

class SearchHistoryHandler(private val fragment: SearchTabFragment) {
    suspend operator fun invoke(result: BFResult<List<SearchHistory>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                Log.d(fragment.TAG, "setUiState: fetchSearchHistoryList")
                result.data.let {
                    // The list is passed as is, including when empty.
                    fragment.onSearchHistoryList(it)

                }
            }
            else -> {
                fragment.baseViewModel.apiResultError(result)
            }
        }
    }
}
