/*
 * Routes two lookups to different sources: getMySeries to the remote data source and
 * getLocalMyTabMyReads to the local one, with no state shared between them.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.LocalMyDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteMyDataSource

import javax.inject.Inject

class MyRepository @Inject constructor(
    private val remoteMyDataSource: RemoteMyDataSource,
    private val localMyDataSource: LocalMyDataSource
) {
    fun getMySeries() = remoteMyDataSource.getMySeries()

    fun getLocalMyTabMyReads() = localMyDataSource.getLocalMyTabMyReads()
}
