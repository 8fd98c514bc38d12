/*
 * Shows a search on the fragment, sending failures to the base view model's error handler and
 * ignoring loading.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Search

class SearchResultHandler (private val fragment: SearchTabFragment) {

    suspend operator fun invoke(result: BFResult<BFResponse<Search>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                // A success whose response has a null result is dropped silently.
                result.data.result?.let {
                    Log.d(fragment.TAG, "setUiState: fetchSearch")
                    // mainCode is read from the view model at delivery time.
                    fragment.onSearchMain(it, fragment.searchViewModel.mainCode)
                }
            }

            else -> {
                fragment.baseViewModel.apiResultError(result)

            }
        }
    }
}
