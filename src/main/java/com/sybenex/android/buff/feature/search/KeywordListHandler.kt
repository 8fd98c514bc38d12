/*
 * Delivers a fetched keyword list to the fragment, forwarding a success and sending every other
 * non-loading state to the base view model's error handler.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.KeywordVO

class KeywordListHandler (private val fragment: SearchTabFragment) {
    suspend operator fun invoke(result: BFResult<BFResponse<KeywordVO>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                result.data.let {
                    // If the response result or its keywords list is null, nothing is shown and no
                    // error is reported.
                    it.result?.let { vo ->
                        vo.keywords?.let { list ->
                            Log.d(fragment.TAG, "setUiState: fetchKeywordList")
                            fragment.onKeywordList(list)
                        }
                    }
                }
            }

            else -> {
                fragment.baseViewModel.apiResultError(result)

            }
        }
    }
}
