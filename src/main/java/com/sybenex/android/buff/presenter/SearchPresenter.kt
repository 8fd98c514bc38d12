/*
 * Nests a presenter contract extending MainContract.Presenter that covers lookups, keyword and
 * genre-series queries, and SearchHistory edits. Every method returns Unit, so results must reach
 * callers outside these signatures.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.room.model.SearchHistory

object SearchPresenter {

    interface Presenter : MainContract.Presenter {
        fun getUpdateRecommend(context: Context)
        fun getSearch(context: Context, mainCode: Int)
        fun getKeywordList(context: Context)
        fun getKeywordSearch(context: Context, params: Map<String, Any>)
        fun getGenreSeriesSearchList(context: Context, params: Map<String, Any>)
        fun getSearchHistoryList(context: Context)
        fun addSearchHistoryItem(context: Context, model: SearchHistory)
        /**
         * History entries are added as a whole SearchHistory model but removed by an Int idx
         * alone.
         */
        fun removeSearchHistoryItem(context: Context, idx: Int)
        fun removeAllSearchHistory(context: Context)
        fun getTagSeriesList(context: Context, tagIdx: Int, params: Map<String, Any>)
    }

}
