/*
 * Opens MyViewAllActivity with the Pins type against a MockWebServer set as the app's API base. It
 * answers the first request with two pinned series built by pin, then checks the request path and
 * that the list shows two rows. The server must be started, the device id and URL stored, and the
 * reply queued before the activity is built, because setup sends the request.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.UserPreference
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pinned-series screen against a local server that the stored API URL points at. */
@RunWith(RobolectricTestRunner::class)
class MyViewAllActivityTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun thePinsScreenAsksForTheFirstPageAndListsWhatComesBack() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // A device always has an ANDROID_ID, which the request header's device id is built from.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "7c2e9a41b0d35f86")
        // The root URL with its trailing slash becomes the API base the request path below
        // resolves against.
        UserPreference.setBuffAPI(context, server.url("/").toString())
        // totalCount 2 equals the number of entries, so this one page holds the whole result.
        server.enqueue(MockResponse().setBody(
            """{"error":{"code":"100","message":null},"page":{"offset":0,"limit":20,"totalCount":2},"result":[""" +
                pin(77, "첫 작품") + "," + pin(78, "둘째 작품") + "]}"
        ))

        // The type extra comes from MyTabFragment.ViewAllType.Pins, the same value the screen
        // reads to choose the pins list.
        val screen = Robolectric.buildActivity(
            MyViewAllActivity::class.java,
            Intent().putExtra("type", MyTabFragment.ViewAllType.Pins.type)
        ).setup().get()

        // The pins screen asks for its first page as offset 0 with a limit of 20.
        assertEquals("/v2/my/pins?offset=0&limit=20", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val list = screen.findViewById<RecyclerView>(R.id.my_view_all_recyclerview)
        // Runs the main looper and sleeps 5 ms per round for up to 5 seconds, until the adapter
        // holds both pins. On timeout the assert below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (list.adapter?.itemCount != 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(2, list.adapter?.itemCount)
    }

    /**
     * Builds one pin entry. seriesIdx fills idx, seriesIdx and the cover path, so 77 gives idx 77
     * and /cover/77.jpg.
     */
    private fun pin(seriesIdx: Int, title: String) =
        """{"idx":$seriesIdx,"seriesIdx":$seriesIdx,"title":"$title","coverImgPath":"/cover/$seriesIdx.jpg",""" +
            """"recentPublishDt":"2026-12-01 00:00:00","registerDt":"2026-11-01 00:00:00","needPush":1,""" +
            """"serialStatus":{"code":1,"name":"연재"},"seriesType":{"code":1,"name":"웹툰"},"saleType":{"code":1,"name":"유료"},""" +
            """"talents":[],"genres":[],"badgeCode":null,"isTodayUpdate":false,"isWaitFree":true}"""
}
