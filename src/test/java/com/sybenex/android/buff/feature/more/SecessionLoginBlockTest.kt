package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.restored
import com.sybenex.android.buff.feature.common.LoginActivity
import com.sybenex.android.buff.feature.common.submitEmailSignIn
import com.sybenex.android.buff.stub.ApiStandIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A withdrawn user starts the app signed in, against the API stand-in. A class of its own: the app
 * keeps the user's info for the process, so this start must be the process's first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecessionLoginBlockTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun tearDown() = api.close()

    @Test
    fun withdrawnUserMeetsTheBlockSignsInAgainAndCancelsTheWithdrawal() {
        val driver = StartDriver(api).signedIn()
        // The user withdrew on an earlier start.
        (URL(api.url + "v1/secession").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.close(); inputStream.close()
        }
        driver.launch()
        driver.runUntil(timeoutMs = 30_000) { it is SecessionActivity && driver.texts().contains("탈퇴한 계정입니다.") }
        assertTrue(driver.texts().any { it.endsWith("이후 다시 가입할 수 있습니다.") })
        // Rebuilt from its saved state (a rotation, a restored process), the screen shows the block again.
        assertTrue(driver.texts(restored(driver.current)).contains("탈퇴한 계정입니다."))

        // "다른 계정으로 로그인" signs out and opens the login screen; the stand-in's one user is
        // still withdrawn, so signing in again leads back to the block.
        driver.click(R.id.secession_login_block_another_account_link_textview)
        assertTrue(driver.runUntil { it is LoginActivity } is LoginActivity)
        driver.submitEmailSignIn()
        driver.runUntil { it is SecessionActivity && driver.texts().contains("탈퇴한 계정입니다.") }
        assertTrue("POST /v2/user/logout" in api.requests && "POST /v2/user/loginToken" in api.requests)

        driver.click(R.id.secession_login_block_cancel_button)
        driver.runUntil { driver.texts().contains("회원 탈퇴가 취소되었습니다.") }
        assertEquals(1, api.account.statusCode)
        assertTrue(api.requests.contains("POST /v1/secession/cancel"))
    }
}
