package com.sybenex.android.buff.feature.common

import android.app.Activity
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
        driver.signInFromMyTab()

        assertTrue("POST /v2/user/loginToken" in api.requests)
        assertTrue(driver.texts().toString(), "리더" in driver.texts())
    }
}

/** The login screen in front: 이메일로 로그인, the SDK's page, its form filled as the stand-in's user. */
internal fun StartDriver.submitEmailSignIn() {
    click(R.id.login_email_layout_constraintlayout)
    runUntil { it.javaClass.simpleName == "NcActivity" }
    submitWebForm(mapOf("id" to "reader01@example.com", "password" to "buff-1234"))
}

/**
 * From the launched app: the my tab's 로그인, the e-mail sign-in, the terms agreed, back on the
 * main screen, which is returned.
 */
internal fun StartDriver.signInFromMyTab(): Activity {
    val main = runUntil { it is MainActivity }
    runUntil(quietMs = 1000)
    click(R.id.main_container_my_tab_layout_constraintlayout)
    runUntil(quietMs = 1000)
    click(R.id.my_logout_login_and_register_button)
    val login = runUntil { it is LoginActivity }
    submitEmailSignIn()
    runUntil { it is TermsActivity }
    click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
    click(R.id.terms_agree_ok_button)
    // The terms screen posts the agreement and finishes with its result.
    runUntil { it.isFinishing }
    returnTo(login)
    runUntil(quietMs = 1000)
    returnTo(main)
    runUntil(quietMs = 1000)
    return main
}
