/*
 * Logs a new mainCode and stores it in the fragment's SearchViewModel, where handleSearchResult
 * later reads it.
 */
package com.sybenex.android.buff.feature.search

import android.util.Log

fun handleMainCodeUpdate(fragment: SearchTabFragment, mainCode: Int){
    Log.d(fragment.TAG, "setUiState: updateMainCode = $mainCode")
    fragment.searchViewModel.mainCode = mainCode
}
