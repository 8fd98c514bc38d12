/*
 * Builds the OkHttp client, Retrofit and service through NetworkModule's providers in setUp, with
 * a MockWebServer as the API base, and checks which BFResult type each kind of reply becomes. Each
 * test queues responses, calls one endpoint and, where it matters, checks the path the request
 * took.
 */
package com.sybenex.android.buff.core.network

import android.provider.Settings
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.network.di.NetworkModule
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * RetrofitService as NetworkModule builds it, pointed at a local server through the stored API
 * URL: each kind of answer reaches the caller as its BFResult.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitServiceTest {

    private val server = MockWebServer()
    private lateinit var service: RetrofitService

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // A device always has an ANDROID_ID, which the request header's device id is built from.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Stored before the Retrofit instance is built, so its base URL is this server; the
        // trailing "/" lets the relative endpoint paths append.
        UserPreference.setBuffAPI(context, server.url("/").toString())
        val client = NetworkModule.provideOkHttpClient(context)
        service = NetworkModule.provideRetrofitService(NetworkModule.provideBuffRetrofit(context, client))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun successEnvelopeIsSuccess() = runBlocking {
        // Code "100" counts as success, and result parses into the info object.
        server.enqueue(MockResponse().setBody("""{"error":{"code":"100","message":"Success"},"result":{"cdnDomain":"cdn"}}"""))
        val result = service.getInfoApp()
        assertEquals("cdn", (result as BFResult.Success).data.result?.cdnDomain)
        assertEquals("/v1/info/app", server.takeRequest().path)
    }

    @Test
    fun apiErrorCodeIsBFApiErrorWithItsMessage() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"error":{"code":"100001","message":"not found"}}"""))
        val result = service.getSearch(mapOf("keyword" to "toon")) as BFResult.BFApiError
        assertEquals(100001, result.code)
        // The message is the app's own text for this code, not the server's "not found".
        assertEquals("찾을 수 없는 화면입니다.", result.message)
        // The parameter map becomes the query string.
        assertEquals("/v2/search?keyword=toon", server.takeRequest().path)
    }

    @Test
    fun unknownCodeWithoutMessageIsBFApiErrorWhenTheMessageTableFails() = runBlocking {
        // Code 990001 with an empty message sends the service to fetch the message table, which
        // gets the second queued reply.
        server.enqueue(MockResponse().setBody("""{"error":{"code":"990001","message":""}}"""))
        // The message table is then fetched, and its server answers 404.
        server.enqueue(MockResponse().setResponseCode(404))
        // withTimeout keeps a hung second fetch from stalling the test, and the code still arrives
        // as an Int.
        val result = withTimeout(10_000) { service.getInfoApp() } as BFResult.BFApiError
        assertEquals(990001, result.code)
    }

    @Test
    fun httpErrorIsApiError() = runBlocking {
        // An HTTP-level failure becomes ApiError, with the HTTP status as its code.
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(503, (service.getInfoApp() as BFResult.ApiError).code)
    }

    @Test
    fun droppedConnectionIsNetworkError() = runBlocking {
        // The connection closes before any response, which surfaces as NetworkError rather than
        // ApiError.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertTrue(service.getInfoApp() is BFResult.NetworkError)
    }
}
