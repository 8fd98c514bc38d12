/*
 * Wraps search-history DAO calls in cold flows, so no DAO call runs until a flow is collected, and
 * each collection runs it again.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.SearchHistoryDao
import com.sybenex.android.buff.core.model.SearchHistory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalSearchDataSource @Inject constructor(
    private val searchHistoryDao: SearchHistoryDao,
) {
    fun getSearchHistoryList(): Flow<List<SearchHistory>> = flow {
        emit(searchHistoryDao.getList())
    }

    fun getSearchHistoryItem(model: SearchHistory): Flow<SearchHistory?> = flow {
        // Only the keyword of the given model is used for the lookup.
        emit(searchHistoryDao.getItem(model.keyword))
    }

    fun updateSearchHistoryItem(item: SearchHistory): Flow<Unit> = flow {
        // Unit is emitted only after the DAO call returns, so a collector knows the write
        // finished; if the call throws, nothing is emitted.
        searchHistoryDao.update(item)
        emit(Unit)
    }

    fun insertSearchHistoryItem(item: SearchHistory): Flow<Unit> = flow {
        searchHistoryDao.insert(item)
        emit(Unit)
    }

    fun deleteSearchHistoryItem(idx: Int): Flow<Unit> = flow {
        searchHistoryDao.delete(idx)
        emit(Unit)
    }

    fun deleteAllSearchHistory(): Flow<Unit> = flow {
        searchHistoryDao.deleteAll()
        emit(Unit)
    }
}
