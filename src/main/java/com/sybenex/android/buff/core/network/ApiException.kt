/*
 * Carries the server's parsed error envelope together with the raw Retrofit response it came from.
 */
package com.sybenex.android.buff.core.network

import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Error
import retrofit2.Response

class ApiException(
    val errorEnvelope: BFResponse<Error>,
    response: Response<*>
) : ResponseException(response)
