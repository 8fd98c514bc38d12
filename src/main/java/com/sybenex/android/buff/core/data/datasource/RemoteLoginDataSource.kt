/*
 * Turns login, user-info and ad-info requests on RetrofitService into cold Flows. Each flow emits
 * the service's result once per collection, so no request is sent until a collector runs it. The
 * two login methods build the same headers and one-entry body, and differ only in returning a
 * BFResult or the service's Call.
 */
package com.sybenex.android.buff.core.data.datasource

import android.content.Context
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.network.RetrofitService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Response

class RemoteLoginDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    val service: RetrofitService
) {
    fun loginToken(authnToken: String): Flow<BFResult<BFResponse<Login>>> = flow {
        // The empty-string fallback for a null NBT header keeps both header keys on every login
        // request.
        val headers = mapOf(
            "User_Agent" to BFUtils.getCustomUserAgent(context),
            "BUFFTOON-APP" to (BFUtils.getNbtHeader(context) ?: "")
        )

        val token_map = mapOf(
            "authnToken" to authnToken
        )

        emit(service.postLoginToken(headers, token_map))
    }

    /**
     * Collectors receive the Call object itself; this flow does not execute it.
     */
    fun callLoginToken(authnToken: String): Flow<Call<BFResponse<Login>>> = flow {
        val headers = mapOf(
            "User_Agent" to BFUtils.getCustomUserAgent(context),
            "BUFFTOON-APP" to (BFUtils.getNbtHeader(context) ?: "")
        )

        val token_map = mapOf(
            "authnToken" to authnToken
        )

        emit(service.loginToken(headers, token_map))
    }

    /**
     * Passes no headers or arguments, unlike the two login methods.
     */
    fun getUserInfo(): Flow<BFResult<BFResponse<UserInfo>>> = flow {
        emit(service.fetchUserInfo())
    }

    /**
     * The nullable usrKey and adv_id are passed to the service unchanged.
     */
    fun postAdInfo(pubKey: String, usrKey: String?, os_flag: String, adv_id: String?): Flow<Response<JsonObject>> = flow {
        emit(service.postAdInfo(pubKey, usrKey, os_flag, adv_id))
    }
}
