/*
 * Forwards auto-comment lookups and app log messages to the injected remote data source, with no
 * caching, mapping or checks of its own.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMainDataSource

import javax.inject.Inject

class MainRepository @Inject constructor(
    private val remoteMainDataSource: RemoteMainDataSource
) {
    fun getAutoComments(contentsType: String) = remoteMainDataSource.getAutoComments(contentsType)

    fun postLogApp(logMessage: String) = remoteMainDataSource.postLogApp(logMessage)
}
