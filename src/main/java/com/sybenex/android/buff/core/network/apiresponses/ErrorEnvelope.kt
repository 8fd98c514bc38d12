/*
 * Turns a throwable into a BFResponse error envelope. An ApiException yields its own envelope, and
 * the no-network, socket-timeout and unknown-host cases get fixed codes; any other throwable gives
 * null.
 */
package com.sybenex.android.buff.core.network.apiresponses

import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.network.ApiException
import com.sybenex.android.buff.core.network.NoConnectionInterceptor
import java.net.SocketTimeoutException
import java.net.UnknownHostException

data class ErrorEnvelope(
    val error: Error
) {

    companion object {

        fun fromThrowable(t: Throwable): BFResponse<Error>? {
            return when (t) {
                is ApiException -> t.errorEnvelope
                is NoConnectionInterceptor.NoConnectivityException -> {
                    BFResponse(Error("909090", t.message))
                }
                is SocketTimeoutException -> {
                    // Socket timeout and unknown host share one code and differ only in their
                    // message text.
                    BFResponse(Error("909093", "SocketTimeoutException"))
                }
                is UnknownHostException -> {
                    BFResponse(Error("909093", "UnknownHostException"))
                }
                else -> null
            }
        }
    }
}
