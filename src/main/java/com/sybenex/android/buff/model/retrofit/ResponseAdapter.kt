/*
 * A Retrofit call adapter that reports successType as the response type and wraps each Call in a
 * ResponseCall that yields BFResponse values wrapped in Result.
 */
package com.sybenex.android.buff.model.retrofit

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.vo.common.BFResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResponseAdapter<T>(private val successType: Type) : CallAdapter<BFResponse<T>, Call<Result<BFResponse<T>>>> {
    override fun responseType(): Type = successType
    override fun adapt(call: Call<BFResponse<T>>): Call<Result<BFResponse<T>>> = ResponseCall(call)
}
