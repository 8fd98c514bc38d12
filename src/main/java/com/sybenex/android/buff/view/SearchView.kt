/*
 * Declares the search screen's callbacks. Every method has an empty default body, so an
 * implementer overrides only the ones it needs, and calls to the others do nothing. Results arrive
 * through overloads: onSearchResult takes tag, genre, genre-search or general results, and
 * onEmptyResult comes with tag data, webtoon and novel counts, or nothing. Search history arrives
 * as a list, and history actions report a SearchPresenterImpl.SearchHistoryType.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.vo.GenreResult
import com.sybenex.android.buff.model.vo.GenreSearchVO
import com.sybenex.android.buff.model.vo.KeywordVO
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.presenterimpl.SearchPresenterImpl

object SearchView {
    interface View : MainContract.View {
        fun onSearchMain(webtoonData: Search, novelData: Search) {

        }
        fun onUpdateRecommend(webtoonData: Search, novelData: Search) {

        }
        fun onSearchMain() {
        }
        /**
         * These overloads differ only in their arguments, so the type of argument the caller
         * passes decides which override runs.
         */
        fun onEmptyResult(data: TagVO) {

        }
        fun onEmptyResult(webtoonCount: Int, novelCount: Int) {
        }
        fun onEmptyResult() {
        }
        fun onKeywordList(list: List<KeywordVO.KeywordItem>) {

        }
        fun onSearchResult(data: TagVO) {

        }
        fun onSearchResult(data: GenreResult) {

        }
        fun onSearchHistoryList(list: List<SearchHistory>) {
        }
        fun onSearchHistoryActions(type: SearchPresenterImpl.SearchHistoryType) {

        }
        fun onSearchResult(data: GenreSearchVO) {

        }
        fun onSearchResult(data: SearchResult) {

        }
    }
}
