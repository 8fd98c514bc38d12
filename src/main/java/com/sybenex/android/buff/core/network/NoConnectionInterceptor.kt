package com.sybenex.android.buff.core.network

import android.content.Context
import android.util.Log
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Private to this file, so a TAG with the same name in another file does not clash.
 */
private val TAG = NoConnectionInterceptor::class.java.simpleName

/**
 * Fails a request before it is sent when the device has no network, so the caller gets a
 * NoConnectivityException (an IOException, delivered as a network error) instead of waiting for
 * the connect timeout.
 */
class NoConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
            Log.d(TAG, "intercept: no network for ${chain.request().url}")
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No network connection"
    }
}
