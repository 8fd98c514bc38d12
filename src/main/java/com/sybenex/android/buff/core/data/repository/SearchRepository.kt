/*
 * Forwards search queries and saved search history operations to two injected data sources,
 * returning each data source's flow unchanged. Search calls yield BFResult-wrapped BFResponse
 * values, and history calls yield plain lists, items or Unit. The class holds no state, so
 * ordering and threading are decided by the data sources and by whoever collects the flows.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalSearchDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteSearchDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.model.TagVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchRepository @Inject constructor(
    private val remoteSearchDataSource: RemoteSearchDataSource,
    private val localSearchDataSource: LocalSearchDataSource
) {

    fun getSearch(mainCode: Int): Flow<BFResult<BFResponse<Search>>> =
        remoteSearchDataSource.getSearch(mainCode)

    fun getKeywordList(): Flow<BFResult<BFResponse<KeywordVO>>> =
        remoteSearchDataSource.getKeywordList()

    /**
     * Map values may be null here, unlike getGenreSeriesSearchList below, whose map type rejects
     * null values at compile time.
     */
    fun getKeywordSearch(params: Map<String, Any?>): Flow<BFResult<BFResponse<SearchResult>>> =
        remoteSearchDataSource.getKeywordSearch(params)

    fun getGenreSeriesSearchList(params: Map<String, Any>): Flow<BFResult<BFResponse<List<SearchResult.SeriesItem>>>> =
        remoteSearchDataSource.getGenreSeriesSearchList(params)

    fun getTagSeriesList(tagIdx: Int, params: Map<String, Any?>): Flow<BFResult<BFResponse<TagVO>>> =
        remoteSearchDataSource.getTagSeriesList(tagIdx, params)

    // Local

    fun getSearchHistoryList(): Flow<List<SearchHistory>> = localSearchDataSource.getSearchHistoryList()

    /**
     * The emitted value is nullable, so collectors must handle a null item.
     */
    fun getSearchHistoryItem(model: SearchHistory): Flow<SearchHistory?> = localSearchDataSource.getSearchHistoryItem(model)

    fun updateSearchHistoryItem(item: SearchHistory): Flow<Unit> = localSearchDataSource.updateSearchHistoryItem(item)

    fun insertSearchHistoryItem(item: SearchHistory): Flow<Unit> = localSearchDataSource.insertSearchHistoryItem(item)

    /**
     * Deletes by index alone, whereas update and insert take a whole SearchHistory.
     */
    fun deleteSearchHistoryItem(idx: Int): Flow<Unit> = localSearchDataSource.deleteSearchHistoryItem(idx)

    fun deleteAllSearchHistory(): Flow<Unit> = localSearchDataSource.deleteAllSearchHistory()



}
