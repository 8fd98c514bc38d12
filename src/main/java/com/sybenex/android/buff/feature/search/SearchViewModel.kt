/*
 * Holds mainCode, set by handleMainCodeUpdate and passed on by handleSearchResult, plus a nullable
 * current Search.
 */
package com.sybenex.android.buff.feature.search

import androidx.lifecycle.ViewModel
import com.sybenex.android.buff.core.model.Search

class SearchViewModel : ViewModel() {

    companion object{
        const val webtoonType = 1
        const val novelType = 2
    }

    var mainCode = 0
    var currentData: Search? = null
}
