/*
 * Sends click, series and episode-read logs to the server. Each method takes a free-form parameter
 * map and forwards it untouched to the remote data source, so the caller sets every key name and
 * value type. The JsonObject reply is returned unparsed.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteLogDataSource
import com.sybenex.android.buff.core.model.BFResponse

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LogRepository @Inject constructor(
    private val remoteLogDataSource: RemoteLogDataSource
) {
    fun postClickLog(params: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteLogDataSource.postClickLog(params)
    }

    fun postSeriesLog(params: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteLogDataSource.postSeriesLog(params)
    }

    fun postEpisodeReadLog(params: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteLogDataSource.postEpisodeReadLog(params)
    }
}
