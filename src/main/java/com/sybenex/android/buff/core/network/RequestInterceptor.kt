/*
 * OkHttp interceptor that stamps every request with a custom User-Agent and a BUFFTOON-APP header.
 * When the selected API server is not LIVE, it also sends the request to the host of the API URL
 * stored in UserPreference.
 */
package com.sybenex.android.buff.core.network

import android.content.Context
import android.util.Log
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor(context: Context) : Interceptor {

    private var context : Context? = context
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        if(context != null){
            // A null NBT header is sent as an empty BUFFTOON-APP value rather than left out.
            request = request.newBuilder()
                .addHeader("User-Agent", BFUtils.getCustomUserAgent(context!!))
                .addHeader("BUFFTOON-APP", BFUtils.getNbtHeader(context!!) ?: "")
                .build()

            // Api 서버를 변경했을경우 중계서버변경
            if(BFUtils.APIServer != BFUtils.ServerType.LIVE) {
                var api = UserPreference.getBuffAPI(context!!)

                // Only the host changes, while scheme, port, path and query stay; the stored value
                // must parse as a full URL or toHttpUrl throws.
                val url = request.url.newBuilder().host(api.toHttpUrl().host).build()
                request  = request.newBuilder().url(url).build()

                Log.e("debugTest", "intercept: url = $api / newUrl = $url / new request = $request")
            }
        }

        return chain.proceed(request)
    }
}
