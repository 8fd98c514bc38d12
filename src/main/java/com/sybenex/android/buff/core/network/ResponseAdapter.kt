/*
 * Retrofit call adapter that gives successType as the body type to convert and wraps each call in
 * ResponseCall, so BFResponse replies become BFResult values.
 */
package com.sybenex.android.buff.core.network

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResponseAdapter<T>(
    private val successType: Type
) : CallAdapter<BFResponse<T>, Call<BFResult<BFResponse<T>>>> {

    override fun responseType(): Type = successType
    override fun adapt(call: Call<BFResponse<T>>): Call<BFResult<BFResponse<T>>> {
        return ResponseCall(call)
    }
}
