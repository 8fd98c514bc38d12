/*
 * Adds a custom User-Agent header and a BUFFTOON-APP header to every OkHttp request before passing
 * it down the chain.
 */
package com.sybenex.android.buff.model.retrofit

import android.content.Context
import com.sybenex.android.buff.util.BFUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor(context: Context) : Interceptor {
    private val context: Context? = context

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        context?.let {
            // OkHttp requests are immutable, so the headers go onto a rebuilt copy; a null
            // BUFFTOON-APP value is sent as an empty string.
            request = request.newBuilder()
                    .addHeader("User-Agent", BFUtils.getCustomUserAgent(context))
                    .addHeader("BUFFTOON-APP", BFUtils.getNbtHeader(it) ?: "")
                    .build()
        }

        return chain.proceed(request)
    }

}
