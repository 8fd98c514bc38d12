/*
 * Builds Retrofit clients and creates RetrofitService implementations from them. create uses one
 * shared Retrofit. It is built on first use with a base URL from user preferences and kept until
 * resetRetrofit clears it, so a changed URL only applies after a reset. createBuffInit builds a
 * new Retrofit on every call and picks its base URL from the server type BFUtils reports. That
 * client has no ResponseAdapterFactory. Both clients share the same OkHttp setup.
 */
package com.sybenex.android.buff.model.retrofit

import android.content.Context
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.util.BFUtils
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitCreator {

    /**
     * Holds the cached client for create. It is null before first use and again after
     * resetRetrofit.
     */
    private var instance: Retrofit? = null

    private fun defaultRetrofit(context: Context): Retrofit {
        if (instance == null) {
            val buffAPI = UserPreference.getBuffAPI(context)

            instance = Retrofit.Builder()
                .baseUrl(buffAPI)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(ResponseAdapterFactory())
                .client(createOkHttpClient(context))
                .build()
        }
        return instance!!
    }

    fun resetRetrofit() {
        instance = null
    }

    private fun buffInitRetrofit(context: Context): Retrofit {

        // Server types with no branch of their own use the else base URL.
        val basuUrl: String = when (BFUtils.getAPIServer()){
            BFUtils.ServerType.OPDEV -> "http://opdev-api.webtoon.example:30234"
            BFUtils.ServerType.RC -> "https://rc-api.webtoon.example/"
            BFUtils.ServerType.STAGE -> "https://stage-api.webtoon.example/"
            BFUtils.ServerType.LIVE -> "https://api.webtoon.example/"
            else -> "https://api.webtoon.example"
        }

        return Retrofit.Builder()
            .baseUrl(basuUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(createOkHttpClient(context))
            .build()
    }

    private fun createOkHttpClient(context: Context): OkHttpClient {
        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // At level NONE this interceptor logs nothing.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE)
        return OkHttpClient.Builder()
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(3L, TimeUnit.SECONDS)
            .addInterceptor(NoConnectionInterceptor(context))
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(RequestInterceptor(context))
            .build()
    }

    fun create(context: Context): RetrofitService {
        return defaultRetrofit(context).create(RetrofitService::class.java)
    }

    /**
     * Each call builds a new Retrofit and OkHttp client, and nothing is cached.
     */
    fun createBuffInit(context: Context): RetrofitService {
        return buffInitRetrofit(context).create(RetrofitService::class.java)
    }
}
