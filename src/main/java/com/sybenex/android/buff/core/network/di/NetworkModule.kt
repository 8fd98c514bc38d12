/*
 * Builds the one OkHttpClient, Retrofit instance and RetrofitService proxy that the app's network
 * calls share, all scoped to Hilt's singleton component. Hilt resolves them as a chain:
 * RetrofitService needs the Retrofit, and the Retrofit needs the OkHttpClient. The client, with
 * its timeouts and interceptors, is therefore built first and reused by every service call.
 */
package com.sybenex.android.buff.core.network.di

import android.content.Context
import com.sybenex.android.buff.core.network.NoConnectionInterceptor
import com.sybenex.android.buff.core.network.RequestInterceptor
import com.sybenex.android.buff.core.network.ResponseAdapterFactory
import com.sybenex.android.buff.core.network.RetrofitService
import com.sybenex.android.buff.core.preference.UserPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hilt 네트워크 프로바이더 - Retrofit Client
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    // 저장된 API 주소로 Retrofit 인스턴스 제공
    @Singleton
    @Provides
    fun provideBuffRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // The URL is read only once, when the singleton is first created. A URL saved to
        // UserPreference later does not reach this Retrofit until the process restarts.
        val buffApiUrl = UserPreference.getBuffAPI(context)

        return Retrofit.Builder()
            .baseUrl(buffApiUrl).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResponseAdapterFactory())
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideRetrofitService(buffRetrofit: Retrofit) =
        buffRetrofit.create(RetrofitService::class.java)

    // 네트워크 커넥션 타임아웃 및 인터셉터 설정
    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient =
        OkHttpClient.Builder().let {
            it.connectTimeout(5, TimeUnit.SECONDS)
            it.readTimeout(5, TimeUnit.SECONDS)
            it.writeTimeout(3, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added. NoConnectionInterceptor
            // sees each call first, and the BASIC logger records the request before
            // RequestInterceptor changes it.
            it.addInterceptor(NoConnectionInterceptor(context))
            it.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            it.addInterceptor(RequestInterceptor(context))
            it.build()
        }

}
