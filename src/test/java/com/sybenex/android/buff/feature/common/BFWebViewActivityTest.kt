package com.sybenex.android.buff.feature.common

import android.webkit.WebView
import android.widget.TextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.push.PushRuns
import com.sybenex.android.buff.core.webview.bridge.BuffAndroidBridge
import com.sybenex.android.buff.feature.series.CommentActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** An event page of the app's web pages, opened from a link, a call its page makes and a link to another host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BFWebViewActivityTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun close() = api.close()

    @Test
    fun anEventPageShowsItsEventSignsInAndFollowsThePagesBridgeCall() {
        val driver = PushRuns.startSignedIn(api)
        driver.openLink("ncbuffapp://events/901")
        // The page signs in after its event is shown.
        val page = driver.runUntil { it is BFWebViewActivity && it.findViewById<TextView>(R.id.bf_title_textview).text.isNotEmpty() && "GET /v1/user/authToken" in api.requests }

        assertEquals("겨울 출석 이벤트", page.findViewById<TextView>(R.id.bf_title_textview).text.toString())
        assertTrue(api.requests.contains("GET /v1/events/901"))
        assertTrue(api.requests.contains("GET /v1/user/authToken"))
        // The event's comment button opens the event's comments; the user comes back.
        driver.click(R.id.webview_event_comment_constraint_layout)
        driver.runUntil { it is CommentActivity && "GET /v1/comments?useType=2&sortType=1&offset=0&limit=10&boardIdx=901" in api.requests }
        assertTrue(api.requests.contains("GET /v1/comments?useType=2&sortType=1&offset=0&limit=10&boardIdx=901"))
        driver.current.onBackPressed()
        driver.returnTo(page)
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webview)).getJavascriptInterface("BuffAndroidBridge") as BuffAndroidBridge
        bridge.runScheme("ncbuffapp://series/11")
        val series = driver.runUntil { it is SeriesHomeActivity }
        assertEquals(11, series.intent.getIntExtra("seriesIdx", 0))
        // A link of the page to another host loads in the web view without the app's bridges.
        val web = page.findViewById<WebView>(R.id.webview)
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.example.com/"))
        assertNull(shadowOf(web).getJavascriptInterface("BuffAndroidBridge"))
    }
}
