/*
 * Opens MyTicketHistoryActivity on its used tab against a MockWebServer whose URL is stored as the
 * app's API base. openUsedTab starts the server, sets the device id and base URL, and queues one
 * JSON reply before building the activity. That order matters because setup sends the first
 * request. Each test checks the request path, then polls the main looper with idleUntil until the
 * views reflect the reply. The server is shut down after every test.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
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

/** The ticket history's used tab against a local server that the stored API URL points at. */
@RunWith(RobolectricTestRunner::class)
class MyTicketUsedFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun openUsedTab(body: String): MyTicketHistoryActivity {
        // The server must be started before server.url is read and before any response is queued.
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // A device always has an ANDROID_ID, which the request header's device id is built from.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "7c2e9a41b0d35f86")
        // server.url("/") is the server's root URL with a trailing slash. The request paths
        // asserted below resolve against it.
        UserPreference.setBuffAPI(context, server.url("/").toString())
        // Only one response is queued, so only the screen's first request is answered with this
        // body.
        server.enqueue(MockResponse().setBody(body))
        // Extra index 1 selects the used tab. setup() takes the activity through create, start and
        // resume, so its first load goes out here.
        return Robolectric.buildActivity(MyTicketHistoryActivity::class.java, Intent().putExtra("index", 1))
            .setup().get()
    }

    /**
     * Polls for up to 5000 ms. Each round runs what is queued on the main looper and then sleeps 5
     * ms so background work can finish. On timeout it returns quietly, and the caller's assert
     * reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theUsedTabListsTheSpentTicketsOfTheFirstPage() {
        val screen = openUsedTab(
            """{"error":{"code":"100","message":null},"page":{"offset":0,"limit":10,"totalCount":1},"result":{"usedAllList":[""" +
                """{"idx":1,"paymentIdx":501,"seriesIdx":77,"seriesTitle":"첫 작품","paymentDt":"2026-12-01 10:00:00",""" +
                """"episodeIdx":9,"episodeTitle":"3화","paymentMethod":{"code":3,"name":"일반"},"orderType":{"code":2,"name":"대여"},""" +
                """"purchaseType":{"code":1,"name":"단일"},"subscribeTicketCount":1,"superSubscribeTicketCount":0,"waitFreeTicketCount":0}]}}"""
        )

        // takeRequest waits up to 5 seconds and gives null if nothing arrived, so the assert fails
        // with null instead of hanging. offset=0&limit=10 is the first page, matching the body's
        // page block.
        assertEquals("/v1/ticket/all/used?offset=0&limit=10", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val list = screen.findViewById<RecyclerView>(R.id.my_ticket_history_used_recyclerview)
        // One entry in usedAllList should give exactly one row.
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun noSpentTicketShowsTheEmptyNotice() {
        val screen = openUsedTab(
            """{"error":{"code":"100","message":null},"page":{"offset":0,"limit":10,"totalCount":0},"result":{"usedAllList":[]}}"""
        )
        val list = screen.findViewById<View>(R.id.my_ticket_history_used_recyclerview)
        // With an empty usedAllList the list turns GONE and the empty notice is shown. The wait
        // ends as soon as the list is GONE.
        idleUntil { list.visibility == View.GONE }

        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.my_ticket_history_used_empty_constraintlayout).visibility)
    }
}
