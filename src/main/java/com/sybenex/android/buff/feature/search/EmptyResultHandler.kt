/*
 * Routes an empty-search result to the fragment, turning each BFResult state into one UI action.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.SearchResult

class EmptyResultHandler(private val fragment: SearchTabFragment) {
    suspend operator fun invoke(result: BFResult<SearchResult>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                Log.d(fragment.TAG, "setUiState: emptyResult")
                result.data.let {
                    // A success hands only the webtoon and novel counts to the fragment; any
                    // non-loading, non-success result goes to apiResultError instead.
                    fragment.onEmptyResult(it.webtoonCount, it.novelCount)
                }
            }
            else -> {
                fragment.baseViewModel.apiResultError(result)
            }
        }
    }
}
