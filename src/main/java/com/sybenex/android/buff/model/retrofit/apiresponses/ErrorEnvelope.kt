/*
 * Turns a thrown failure into a BFResponse wrapping an Error, so server errors and connection
 * failures reach callers in one shape. An ApiException already carries its envelope, and
 * connection problems get a fixed code and message. Any other throwable yields null.
 */
package com.sybenex.android.buff.model.retrofit.apiresponses

import com.sybenex.android.buff.model.retrofit.ApiException
import com.sybenex.android.buff.model.retrofit.NoConnectionInterceptor
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import java.net.SocketTimeoutException
import java.net.UnknownHostException

data class ErrorEnvelope(
    val error: Error
) {
    companion object {

        /**
         * The checks run in order, and a null result means the throwable is none of the four
         * handled kinds.
         */
        fun fromThrowable(t: Throwable): BFResponse<Error>? {
            return if (t is ApiException) {
                t.errorEnvelope
            } else if (t is NoConnectionInterceptor.NoConnectivityException) {
                BFResponse<Error>(
                    Error(
                        code = "909090",
                        message = t.message
                    )
                )
            } else if (t is SocketTimeoutException) {
                // Timeouts and unknown hosts share one code and differ only in the message.
                BFResponse<Error>(
                    Error(
                        code = "909093",
                        message = "SocketTimeoutException"
                    )
                )
            } else if (t is UnknownHostException) {
                BFResponse<Error>(
                    Error(
                        code = "909093",
                        message = "UnknownHostException"
                    )
                )
            } else {
                null
            }
        }
    }
}
