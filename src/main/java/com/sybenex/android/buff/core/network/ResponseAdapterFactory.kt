package com.sybenex.android.buff.core.network

import com.sybenex.android.buff.core.common.BFResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Hands ResponseAdapter to Retrofit for the service methods that return BFResult<BFResponse<T>>
 * (a suspend function's Call<BFResult<...>>). Any other return type is left to Retrofit's own
 * adapters.
 */
class ResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != BFResult::class.java || resultType !is ParameterizedType) {
            return null
        }
        return ResponseAdapter<Any>(getParameterUpperBound(0, resultType))
    }
}
