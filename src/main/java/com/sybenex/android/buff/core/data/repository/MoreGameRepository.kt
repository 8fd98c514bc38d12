/*
 * Exposes the game list by delegating to the remote game data source, with nothing cached here
 * between calls.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMoreGameDataSource

import javax.inject.Inject

class MoreGameRepository @Inject constructor(
    private val remoteMoreGameDataSource: RemoteMoreGameDataSource
) {
    fun getGameList() = remoteMoreGameDataSource.getGameList()
}
