/*
 * Wraps the remote data source's login-related server calls: exchanging an authentication token
 * for a login, loading user info, and posting advertising identifiers.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteLoginDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.model.UserInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import retrofit2.Call
import retrofit2.Response

class LoginRepository @Inject constructor(
    private val loginDataSource: RemoteLoginDataSource
) {
    fun loginToken(authnToken: String): Flow<BFResult<BFResponse<Login>>> {
        return loginDataSource.loginToken(authnToken)
    }

    fun callLoginToken(authnToken: String): Flow<Call<BFResponse<Login>>> {
        // Sends the same token as loginToken, but the result comes back as a Retrofit Call rather
        // than a BFResult, so the caller runs it and handles errors itself.
        return loginDataSource.callLoginToken(authnToken)
    }

    fun getUserInfo(): Flow<BFResult<BFResponse<UserInfo>>> {
        return loginDataSource.getUserInfo()
    }

    fun postAdInfo(
        pubKey: String,
        usrKey: String?,
        os_flag: String,
        adv_id: String?
    ): Flow<Response<JsonObject>> {
        // Returns the raw Retrofit Response, so the caller must check isSuccessful and the body
        // itself. usrKey and adv_id may be null and are forwarded as is.
        return loginDataSource.postAdInfo(pubKey, usrKey, os_flag, adv_id)
    }
}
