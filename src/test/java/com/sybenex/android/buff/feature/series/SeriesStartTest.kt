package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The series home and the viewers reached from the started app (a home banner), against the API
 * stand-in: the signed-in user of SplashStartTest, who agrees to the terms on the way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeriesStartTest {

    companion object {
        // One server for the class: the app's process-wide clients keep the first address they
        // were given, as they keep it across screens on a device.
        private lateinit var api: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            api = ApiStandIn(StartDriver.DATA).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            api.close()
        }
    }

    private lateinit var driver: StartDriver
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api.setSignedIn(true)
        AccountPreference.setLoginSession(app, "session-1001")
        // A device has a screen brightness; the host's settings start without one.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    private fun views(root: View, out: MutableList<View> = mutableListOf(), wanted: (View) -> Boolean): List<View> {
        if (root.isShown && wanted(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out, wanted)
        return out
    }

    private fun dialogButton(text: String) {
        views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == text }.first().performClick()
    }

    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { views(it) { v -> v is TextView && v.text.toString().replace('\n', ' ') == text } }?.isNotEmpty() == true

    /** From the launcher to the home, then the home banner that leads to the series. */
    private fun openSeriesHome(seriesIdx: Int, novel: Boolean = false): Activity {
        driver = StartDriver(api).launch()
        driver.runUntil { it is TermsActivity }
        driver.click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
        driver.click(R.id.terms_agree_ok_button)
        driver.runUntil { it is MainActivity }
        if (novel) driver.click(R.id.home_main_novel_textview)
        driver.runUntil(quietMs = 1500)
        for (banner in views(driver.current.window.decorView) { it.id == R.id.home_banners_wrapper }) {
            banner.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).peekNextStartedActivity()
            if (next?.getIntExtra("seriesIdx", 0) == seriesIdx) break
            if (next != null) shadowOf(app).nextStartedActivity
        }
        return driver.runUntil { it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 }
    }

    /** The quick button opens the first episode once the mobile-data warning is confirmed. */
    private fun openFirstEpisode(): Activity {
        driver.click(R.id.series_home_quick_button_layout_constraintlayout)
        // The mobile-data warning comes before the first opening.
        val warning = "3G/LTE 등의 환경에서는 데이터 요금이 발생할 수 있습니다."
        driver.runUntil(quietMs = 2000) { dialogShows(warning) || it !is SeriesHomeActivity }
        if (dialogShows(warning)) dialogButton("확인")
        return driver.runUntil(quietMs = 4000)
    }

    @Test
    fun seriesHomeShowsTheSeriesAndPagesAndSortsItsEpisodes() {
        val home = openSeriesHome(11)
        assertTrue(driver.texts().containsAll(listOf("달빛 기사단", "한결", "#판타지물")))
        assertTrue(api.requests.contains("GET /v1/ticket?seriesIdx=11"))

        driver.runUntil(quietMs = 1500)
        val list = home.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview)
        repeat(3) { list.scrollBy(0, 3000); driver.runUntil(quietMs = 1000) }
        assertTrue(api.requests.contains("GET /v2/series/11/episodes?sortType=1&offset=20&limit=20"))
        assertEquals(3 + 45, list.adapter!!.itemCount)

        list.scrollToPosition(2)
        driver.runUntil(quietMs = 500)
        driver.click(R.id.series_home_item_episode_sorting_button_textview)
        driver.runUntil(quietMs = 1000)
        assertTrue(api.requests.contains("GET /v2/series/11/episodes?sortType=2&offset=0&limit=20"))
        assertTrue(driver.texts().containsAll(listOf("최신순", "45화")))
    }

    @Test
    fun pinAndItsPushAlertChangeTheUsersPins() {
        api.account.pins.remove(11)
        openSeriesHome(11)
        driver.click(R.id.series_home_toolbar_pin_button_imageview)
        driver.runUntil(quietMs = 1000)
        assertEquals(true, api.account.pins[11])
        ShadowDialog.getLatestDialog()?.dismiss()
        driver.click(R.id.series_home_toolbar_notification_button_imageview)
        driver.runUntil(quietMs = 1000)
        assertEquals(false, api.account.pins[11])
    }

    @Test
    fun freeEpisodeOpensInTheViewerWhereLikeAndScoreReachTheServer() {
        openSeriesHome(11)
        val viewer = openFirstEpisode()
        assertTrue(viewer is ViewerActivity)
        assertTrue(api.requests.contains("GET /v2/series/11/episodes/1101"))
        assertTrue(api.requests.contains("GET /v1/curation/viewer?seriesIdx=11"))

        val pages = viewer.findViewById<RecyclerView>(R.id.viewer_vertical_zoom_recyclerview)
        pages.scrollToPosition(pages.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.viewerThumbsUpLayout)
        driver.runUntil(quietMs = 1000)
        assertTrue(1101 in api.account.likes)

        driver.click(R.id.viewerRatingScoreLayout)
        dialogButton("확인")
        driver.runUntil(quietMs = 1000)
        assertEquals(10, api.account.scores[1101])
        // The data's scores 10, 9, 9, 8 and the user's 10.
        assertTrue(driver.texts().contains("9.2"))
    }
}
