package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A super ticket's page opened as the ticket route opens it from the started app, asking for the
 * ticket, against the API stand-in with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuperTicketDetailActivityTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun tearDown() = api.close()

    @Test
    fun ticketPageGivesTheSuperTicketOnceAndSaysSo() {
        val driver = StartDriver(api).signedIn().launch()
        driver.runUntil { it is MainActivity }
        BFIntent.startSuperTicketActivity(driver.current, "url", true, 701, null)

        driver.runUntil { it is SuperTicketDetailActivity && "슈퍼 대여권 3장을 받았습니다." in driver.texts() }
        assertTrue(driver.texts().contains("슈퍼 대여권 3장을 받았습니다."))
        // The received ticket is the user's, usable where the buy and my areas look.
        assertEquals(3, api.account.tickets.first { it.get("superSubscribeTicketIdx").asInt == 701 }.get("usableCount").asInt)
        assertEquals(1, api.requests.count { it.startsWith("POST /v2/ticket/subscribe/url") })

        // The user closes the popup, then the series list's info button tells what the ticket is for.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton))
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.layout_super_ticket_series_information_popup_button)
        assertTrue(driver.texts().contains(driver.current.getString(R.string.str_super_ticket_info_dialog_message)))
    }
}
