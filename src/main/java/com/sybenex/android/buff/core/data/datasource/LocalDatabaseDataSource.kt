/*
 * Wraps database and DAO deletes as cold Flows that run the delete when collected and then emit
 * Unit once to signal completion. Nothing runs until a collector subscribes, and each new
 * collection repeats the delete. The call runs in the collector's context, so the caller chooses
 * the dispatcher.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.BFDatabase
import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.database.MyReadDao

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalDatabaseDataSource @Inject constructor(
    private val database: BFDatabase,
    private val myReadDao: MyReadDao,
    private val episodeReadDao: EpisodeReadDao
) {

    fun clearAllTables(): Flow<Unit> = flow<Unit> {
        database.clearAllTables()
        emit(Unit)
    }

    fun removeAllMyRead(): Flow<Unit> = flow<Unit> {
        myReadDao.removeAll()
        emit(Unit)
    }

    fun removeReadAllEpisodeRead(): Flow<Unit> = flow<Unit> {
        episodeReadDao.removeReadAll()
        emit(Unit)
    }

    fun removeInfoAllEpisodeRead(): Flow<Unit> = flow<Unit> {
        episodeReadDao.removeInfoAll()
        emit(Unit)
    }
}
