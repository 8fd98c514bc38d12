/*
 * Exposes local database clean-up: clearing every table or removing stored read records. Each
 * method returns the local data source's Flow<Unit>, and the Unit value carries no data.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.LocalDatabaseDataSource

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

class DatabaseRepository @Inject constructor(
    private val localDatabaseDataSource: LocalDatabaseDataSource
) {
    fun clearAllTables(): Flow<Unit> {
        return localDatabaseDataSource.clearAllTables()
    }

    fun removeAllMyRead(): Flow<Unit> {
        return localDatabaseDataSource.removeAllMyRead()
    }

    fun removeReadAllEpisodeRead(): Flow<Unit> {
        return localDatabaseDataSource.removeReadAllEpisodeRead()
    }

    fun removeInfoAllEpisodeRead(): Flow<Unit> {
        return localDatabaseDataSource.removeInfoAllEpisodeRead()
    }
}
