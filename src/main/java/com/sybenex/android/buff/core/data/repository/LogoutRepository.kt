/*
 * Posts a logout through the remote data source and returns its Flow unchanged. The request
 * headers come from the caller as a map rather than being built here.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteLogoutDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Logout

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LogoutRepository @Inject constructor(
    private val remoteLogoutDataSource: RemoteLogoutDataSource
) {
    fun postLogout(headers: Map<String, String>): Flow<BFResult<BFResponse<Logout>>> {
        return remoteLogoutDataSource.postLogout(headers)
    }
}
