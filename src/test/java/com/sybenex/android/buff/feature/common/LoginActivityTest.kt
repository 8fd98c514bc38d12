package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Login from the my tab with the e-mail provider's page, through the platform SDK and the terms. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginActivityTest {

    private val api = ApiStandIn(StartDriver.DATA).start()
    private val driver = StartDriver(api)

    @After
    fun tearDown() {
        driver.close()
        api.close()
    }

    @Test
    fun emailLoginFromTheMyTabSignsInAndTheMyTabShowsTheUser() {
        driver.launch()
        val main = driver.runUntil(quietMs = 20_000) { it is MainActivity }
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.main_container_my_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.my_logout_login_and_register_button)
        val login = driver.runUntil { it is LoginActivity }
        driver.click(R.id.login_email_layout_constraintlayout)
        driver.runUntil(quietMs = 1000) { it.javaClass.simpleName == "NcActivity" }

        driver.submitWebForm(mapOf("id" to "reader01@example.com", "password" to "buff-1234"))
        driver.runUntil { it is TermsActivity }
        driver.click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
        driver.click(R.id.terms_agree_ok_button)
        // The terms screen posts the agreement and finishes with its result.
        driver.runUntil { it.isFinishing }
        driver.returnTo(login)
        driver.runUntil(quietMs = 1000)
        driver.returnTo(main)
        driver.runUntil(quietMs = 1000)

        assertTrue("POST /v2/user/loginToken" in api.requests)
        assertTrue(driver.texts().toString(), "리더" in driver.texts())
    }
}
