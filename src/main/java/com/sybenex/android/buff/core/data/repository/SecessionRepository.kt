/*
 * Exposes three account-withdrawal calls, each returning the injected data source's flow of
 * BFResult-wrapped BFResponse unchanged. The withdrawal and its cancellation both carry an untyped
 * Gson JsonObject as data, so callers read its fields by key.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteSecessionDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PaidHaving
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SecessionRepository @Inject constructor(
    private val remoteSecessionDataSource: RemoteSecessionDataSource
) {

    /**
     * 스페셜 코인 보유 정보 API
     */
    fun getCoinAllPaidHaving(): Flow<BFResult<BFResponse<List<PaidHaving>>>> =
        remoteSecessionDataSource.getCoinAllPaidHaving()

    /**
     * 회원탈퇴 API
     */
    fun postSecession(): Flow<BFResult<BFResponse<JsonObject>>> =
        remoteSecessionDataSource.postSecession()

    /**
     * 회원탈퇴 철회 API
     */
    fun postSecessionCancel(): Flow<BFResult<BFResponse<JsonObject>>> =
        remoteSecessionDataSource.postSecessionCancel()

}
