package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Logout from the my tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoutTest {

    /**
     * Each JUnit test runs on a new instance of the class, so every run gets its own server and
     * its own request log.
     */
    private val api = ApiStandIn(StartDriver.DATA).start()
    private val driver = StartDriver(api)

    @After
    fun tearDown() {
        // The driver closes first, so its screens stop while the server they call is still up.
        driver.close()
        api.close()
    }

    @Test
    fun logoutSignsTheDeviceOutOnTheServerAndTheMyTabAsksToLogIn() {
        // The device holds the session of an earlier sign-in; the user agrees to the terms at start.
        val app = RuntimeEnvironment.getApplication()
        // With agreed = false the launch stops on the terms screen, which is why the next lines
        // tick its boxes before the main screen is awaited.
        driver.signedIn(agreed = false).launch()
        driver.runUntil { it is TermsActivity }
        driver.click(R.id.terms_bufftoon_terms_check_box_layout_constraintlayout)
        driver.click(R.id.terms_personal_information_agreement_checkbox_layout_constraintlayout)
        driver.click(R.id.terms_agree_ok_button)
        driver.runUntil { it is MainActivity }
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.main_container_my_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1000)

        driver.click(R.id.myLogoutButtonLayout)
        driver.runUntil { "POST /v2/user/logout" in api.requests }

        assertTrue("POST /v2/user/logout" in api.requests)
        // The token is read after the request is seen; null shows the stored session was cleared
        // along with the server call.
        assertNull(AccountPreference.getLoginSessionToken(app))
        driver.runUntil(quietMs = 1000)
        assertTrue("로그인하고 내 서재를 이용해 보세요." in driver.texts())
    }
}
