package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.EnumType
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.push.PushRuns
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Links from another app, through the manifest to the screen the scheme routes them to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BFSchemeUtilsTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun close() = api.close()

    // A page route of the app's scheme opens the page under the home URL; a link to the home
    // URL's series path opens the series with its ticket code; a page's store link opens the store.
    @Test
    fun schemeAndHomeUrlLinksOpenTheirScreens() {
        val driver = PushRuns.startSignedIn(api)
        driver.openLink("ncbuffapp://contests")
        val page = driver.runUntil { it is BFWebViewActivity }
        assertEquals(UserPreference.getHomeUrl(page) + "/contests", page.intent.getStringExtra("url"))

        BFSchemeUtils.handleScheme(page, api.url + "series/12?ticketCode=7")
        val series = driver.runUntil { it is SeriesHomeActivity }
        assertEquals(12, series.intent.getIntExtra("seriesIdx", 0))
        assertEquals(7, series.intent.getIntExtra("ticketCode", 0))

        assertTrue(BFSchemeUtils.handleUrlForWeb(series, null, "market://details?id=com.example.game"))
        assertEquals("market://details?id=com.example.game", shadowOf(series.application).nextStartedActivity.dataString)
    }

    // A web banner's ticket link whose series path holds no id ends in the code's message.
    @Test
    fun ticketBannerWithoutSeriesIdShowsMessage() {
        val driver = PushRuns.startSignedIn(api)
        // The start's push prompt shows first; the link's message comes over it.
        driver.runUntil { "다음에 하기" in driver.texts() }
        BFSchemeUtils.runBannerLink(driver.current, Banner.BannerItem(1, "ticket", "img/banner/1", null,
            api.url + "series/?ticketCode=7", null, null, EnumType(3, "web"), null, null, null, null, null))
        driver.runUntil()
        assertTrue(driver.texts().contains("작품 정보를 확인할 수 없습니다."))
    }
}
