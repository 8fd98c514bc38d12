/*
 * Wraps a Retrofit call so that its reply arrives as a Result rather than a raw BFResponse.
 * enqueue hands the request to the delegate call and turns each outcome into a Result. A missing
 * body becomes ApiError. Certain server error codes in a 2xx reply become Logout or
 * NotSupportedAppViersion, and any other 2xx body becomes Success. A transport failure becomes
 * NetworkError. Each Result is wrapped in Response.success, so callers receive it through
 * onResponse. Cancel state, the request and the timeout all come from the delegate.
 */
package com.sybenex.android.buff.model.retrofit

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.vo.common.BFResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCall<T>(
    private val callDelegate: Call<BFResponse<T>>
) : Call<Result<BFResponse<T>>> {
    override fun enqueue(callback: Callback<Result<BFResponse<T>>>) {
        callDelegate.enqueue(object : Callback<BFResponse<T>> {
            override fun onResponse(call: Call<BFResponse<T>>, response: Response<BFResponse<T>>) {
                // A null body ends handling here with ApiError holding the HTTP message and code.
                // The return leaves onResponse, so no other branch runs.
                with(response.body() ?: run {
                    callback.onResponse(this@ResponseCall, Response.success(Result.ApiError(response.message(), response.code())))
                    return
                }) {
                    if (response.code() in 200..299) {
                        // Map server error codes to the matching result
                        when (error.code) {
                            "1003", "100008", "200006" -> {
                                callback.onResponse(this@ResponseCall, Response.success(Result.Logout()))
                            }
                            "100023" -> {
                                callback.onResponse(this@ResponseCall, Response.success(Result.NotSupportedAppViersion()))
                            }

                            else -> {
                                callback.onResponse(this@ResponseCall, Response.success(Result.Success(this)))
                            }
                        }
                    } else if (response.code() in 400..409) {
                        callback.onResponse(this@ResponseCall, Response.success(Result.ApiError(response.message(), response.code())))
                    }
                }
            }

            // Failures never reach callback.onFailure and are reported as a NetworkError result
            // instead.
            override fun onFailure(call: Call<BFResponse<T>>, t: Throwable) {
                callback.onResponse(this@ResponseCall, Response.success(Result.NetworkError(t)))
                call.cancel()
            }
        })
    }

    override fun clone(): Call<Result<BFResponse<T>>> {
        // The wrapper is built around a clone of the delegate, so the copy can be enqueued on its
        // own.
        return ResponseCall(callDelegate.clone())
    }

    /**
     * Only asynchronous use through enqueue is supported.
     */
    override fun execute(): Response<Result<BFResponse<T>>> = throw UnsupportedOperationException("ResponseCall does not support execute.")

    override fun isExecuted() = callDelegate.isExecuted

    override fun cancel() {
        callDelegate.cancel()
    }

    override fun isCanceled() = callDelegate.isCanceled

    override fun request(): Request = callDelegate.request()
    override fun timeout(): Timeout = callDelegate.timeout()
}
