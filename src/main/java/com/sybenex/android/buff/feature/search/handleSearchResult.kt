/*
 * Routes one search fetch result to the fragment. Loading is ignored, Success is dispatched by its
 * content and paging offset, and any other state goes to baseViewModel.apiResultError. Each result
 * is tagged with the mainCode held in SearchViewModel, so that code stays 0 unless
 * handleMainCodeUpdate ran first.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SearchResult

fun handleSearchResult(fragment: SearchTabFragment, result: BFResult<BFResponse<SearchResult>>){
    when(result){
        is BFResult.Loading -> {
            // Loading.
        }
        is BFResult.Success -> {
            val searchItems = result.data
            // A missing page counts as a total of zero.
            val totalCount = searchItems.page?.totalCount?:0
            // A null result body does nothing.
            searchItems.result?.let {
                if(it.contents.isNotEmpty()){
                    Log.d(fragment.TAG, "setUiState: fetchKeywordSearch 1, searchResult = $it")
                    fragment.onSearchResult(data = it, mainCode = fragment.searchViewModel.mainCode, total = totalCount)
                }
                else {
                    // An empty later page (offset above 0) still goes to onSearchResult; only an
                    // empty first page shows the empty state.
                    if(fragment.baseViewModel.paramsOffset > 0) {
                        Log.d(fragment.TAG, "setUiState: fetchKeywordSearch 2")
                        fragment.onSearchResult(data = it, mainCode = fragment.searchViewModel.mainCode, total = totalCount)
                    } else {
                        Log.d(fragment.TAG, "setUiState: fetchKeywordSearch 3")
                        fragment.baseViewModel.setEmptyKeywordSearchResult(searchResult = it, mainCode = fragment.searchViewModel.mainCode)
                    }

                }
            }

        }
        else -> {
            fragment.baseViewModel.apiResultError(result)
        }
    }
}
