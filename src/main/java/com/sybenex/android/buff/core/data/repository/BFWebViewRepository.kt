/*
 * Gives the web-view screens two server calls, event details by index and a single sign-on token.
 * Each call goes straight to the injected remote data source, and the result Flow comes back as
 * is. Neither method keeps state or reshapes the result.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteBFWebViewDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.model.NextUserTokenVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BFWebViewRepository @Inject constructor(
    private val remoteBFWebViewDataSource: RemoteBFWebViewDataSource
) {
    fun getEventInfo(eventIdx: Int): Flow<BFResult<BFResponse<EventInfo>>> {
        return remoteBFWebViewDataSource.getEventInfo(eventIdx)
    }

    fun getSsoToken(): Flow<BFResult<BFResponse<NextUserTokenVO>>> {
        return remoteBFWebViewDataSource.getSsoToken()
    }
}
