/*
 * Carries a decoded error envelope alongside the Retrofit response, which is handed up to
 * ResponseException.
 */
package com.sybenex.android.buff.model.retrofit

import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error

import retrofit2.Response

class ApiException(
        val errorEnvelope: BFResponse<Error>,
        response: Response<*>
) : ResponseException(response)
