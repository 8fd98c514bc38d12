package com.sybenex.android.buff.feature.splash

import android.widget.ImageView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.ServiceCheckActivity
import com.sybenex.android.buff.feature.search.SearchTabFragment
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app started from its launcher against the API stand-in, as a user starts it. Drawn natively
 * like the start command, which also gives it its own sandbox: the started app's process-wide
 * state (SDK, logs) stays out of the other tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashStartTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
    }

    @After
    fun tearDown() {
        // The run's screens end before their server does, so that none answers the next test's events.
        StartDriver(api).close()
        api.close()
    }

    @Test
    fun firstRunOfSignedInUserAgreesToTermsThenReachesMainWithTabs() {
        // The device holds the session of an earlier sign-in; the server has no agreement yet.
        val driver = StartDriver(api).signedIn(agreed = false).launch()

        assertTrue(driver.runUntil { it is TermsActivity } is TermsActivity)
        driver.click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
        driver.click(R.id.terms_agree_ok_button)

        val main = driver.runUntil { it is MainActivity }
        assertTrue(main is MainActivity)
        assertTrue(api.requests.contains("POST /v1/agreement"))
        assertTrue(main.findViewById<android.view.View>(R.id.main_container_tab_bar).isShown)
        assertTrue(main.findViewById<android.view.View>(R.id.main_container_home_tab_layout_constraintlayout).isShown)
    }

    @Test
    fun aTabLinkFromAnotherAppStartsTheAppOnThatTabAlone() {
        // The OS starts the app's process for the link as for the launcher.
        val driver = StartDriver(api).startProcess()
        driver.openLink("ncbuffapp://tab/search")

        val main = driver.runUntil { it is MainActivity } as MainActivity
        driver.runUntil(quietMs = 1500)
        // Only the search tab shows, not the home tab under it, and the tab bar marks 검색.
        assertEquals(listOf(SearchTabFragment::class.java), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        assertFalse(driver.texts().contains("첫 화 미리보기"))
        assertEquals(R.drawable.icon_menu_search_on,
            shadowOf(main.findViewById<ImageView>(R.id.main_container_search_tab_layout_imageview).drawable).createdFromResId)
    }

    @Test
    fun maintenanceLeadsToServiceCheckScreen() {
        api.setMaintenance(true)
        val driver = StartDriver(api).launch()

        // The screen asks for the app info again and shows its notice when the answer comes.
        val screen = driver.runUntil { it is ServiceCheckActivity &&
            it.findViewById<android.widget.TextView>(R.id.service_check_message_textview).text.isNotEmpty() }
        assertTrue(screen is ServiceCheckActivity)
        assertEquals("서비스 점검 중입니다.",
            screen.findViewById<android.widget.TextView>(R.id.service_check_message_textview).text.toString())
    }
}
