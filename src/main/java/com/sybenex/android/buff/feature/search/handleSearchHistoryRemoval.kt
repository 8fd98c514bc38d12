/*
 * Logs the request, then passes the SearchHistoryType straight to the fragment's
 * onSearchHistoryActions without changing any view-model state.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.model.enums.SearchHistoryType

fun handleSearchHistoryRemoval(fragment: SearchTabFragment, searchHistoryType: SearchHistoryType) {
    Log.d(fragment.TAG, "setUiState: removeSearchHistory")
    fragment.onSearchHistoryActions(searchHistoryType)
}
