/*
 * Measures HTTP round-trip latency for the ping base class by opening a connection to the given
 * URL and timing how long the status code takes to arrive.
 */
package com.sybenex.android.mop.internal

import com.sybenex.android.mop.utils.LogUtils

import java.net.HttpURLConnection
import java.net.URL

internal class HttpPing (defaultLatency: Float, listener: OnCompleteListener) :
    BasePing(defaultLatency, listener) {
    companion object {
        private const val TAG = "HttpPing"
    }

    /**
     * Returns elapsed milliseconds on HTTP 200, and -1 on any other status or on an exception.
     * host must be a full URL with a scheme, because a bare name makes URL() throw, which yields
     * -1.
     */
    override fun getLatency(host: String): Float {
        var value = -1f
        var httpURLConnection: HttpURLConnection? = null
        try {
            httpURLConnection = URL(host).openConnection() as HttpURLConnection?
            if (httpURLConnection != null) {
                httpURLConnection.connectTimeout = defaultTimeout
                httpURLConnection.readTimeout = defaultTimeout
            }
            val start_time = System.currentTimeMillis()
            // Reading responseCode sends the request, so the measured span covers connecting,
            // sending and receiving the status line.
            val responseCode = httpURLConnection?.responseCode
            if (responseCode != null && responseCode == HttpURLConnection.HTTP_OK) {
                val end_time = System.currentTimeMillis()
                value = (end_time - start_time).toFloat()
            } else {
                LogUtils.w(TAG, "Http BasePing not Http_OK : $responseCode")
            }
        } catch (e1: Exception) {
            LogUtils.w(TAG, "Http BasePing Exception : " + e1.message)
        } finally {
            httpURLConnection?.disconnect()
        }

        return value
    }
}
