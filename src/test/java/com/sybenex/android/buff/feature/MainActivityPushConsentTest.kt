/*
 * Covers push consent in two ways. One test runs the signed-in main screen against a local API
 * under Robolectric and taps through the consent dialog, the message dialog and the welcome popup.
 * It then checks stored preferences, the server's push settings and the requests made. The other
 * two tests call MainViewModel directly over a Retrofit service whose handler refuses every call
 * with a 500. They count requests and check that a refused call stores nothing. The local API is
 * closed after each test.
 */
package com.sybenex.android.buff.feature

import android.widget.ImageView
import android.widget.TextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.push.PushRuns
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The main screen's push-consent dialog at the first start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityPushConsentTest {

    /**
     * JUnit builds one instance per test, so each test starts its own API server.
     */
    private val api = ApiStandIn(StartDriver.DATA).start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = api.close()

    @Test
    fun agreeingStoresTheChoiceAndTurnsEventPushOnAtTheServer() {
        // The dialog is matched by the text of its OK button rather than taken as the latest one
        // shown.
        val driver = PushRuns.startSignedIn(api)
        // Found among the shown dialogs by its button: earlier runs in this JVM may still report
        // their own errors.
        driver.tap(ShadowDialog.getShownDialogs().last { dialog -> dialog.isShowing &&
            dialog.findViewById<TextView>(R.id.dialogOkButton)?.text == app.getString(R.string.str_main_push_agree_popup_ok_button)
        }.findViewById(R.id.dialogOkButton))
        driver.runUntil(quietMs = 1_000)

        // Agreeing turns promotion on and night off, stored as the strings "1" and "0".
        assertEquals("1", UserPreference.getPromotionPushActive(app))
        assertEquals("0", UserPreference.getNightPushActive(app))
        // pushSettings is keyed by push type: type 1 becomes "1" and type 3 becomes "0", the
        // pairing pushType "1,3" and pushActive "1,0" in the third test.
        assertEquals("1", api.account.pushSettings["1"])
        assertEquals("0", api.account.pushSettings["3"])
        // The confirmation text may be in either the title or the message view, so both are
        // searched.
        val message = ShadowDialog.getShownDialogs().last { dialog -> dialog.isShowing &&
            listOf(R.id.dialogTitleTextView, R.id.dialogMessageTextView).any {
                dialog.findViewById<TextView>(it)?.text.toString() == "이벤트 알림을 받습니다., 야간 알림을 받지 않습니다."
            }
        }

        // Its confirmation opens the welcome popup with the config's picture, a path under the CDN.
        driver.tap(message.findViewById(R.id.dialogOkButton))
        driver.runUntil(quietMs = 1_000)
        val welcome = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<ImageView>(R.id.eventFullImage) != null }
        // The welcome picture is requested by its configured path, and no request goes to the
        // literal path /null.
        assertTrue(api.requests.contains("GET /img/popup/welcome"))
        assertFalse(api.requests.contains("GET /null"))
        // A non-null drawable shows the fetched picture was set on the view.
        assertNotNull(welcome.findViewById<ImageView>(R.id.eventFullImage).drawable)
    }

    @Test
    fun aRefusedInterestRegistrationIsSentAgain() {
        // Incremented inside the handler, so it counts each call that reaches the service.
        var sent = 0
        val viewModel = MainViewModel(PostUpdatePushDeviceUseCase(CommonRepository(RemoteCommonDataSource(
            fakeRetrofitService { _, _ -> sent++; BFResult.BFApiError<Any>(500, "busy") }))))

        // firstAfter runs the block and waits for the flow's next value, so the second call starts
        // only after the first one's error has arrived.
        firstAfter(viewModel.updatePushDeviceResponse) { viewModel.updateInterestToonPushDevice(app) }
        // The error dialog's confirmation asks again.
        firstAfter(viewModel.updatePushDeviceResponse) { viewModel.updateInterestToonPushDevice(app) }

        // Two calls make two requests: a refused registration is neither cached nor suppressed.
        assertEquals(2, sent)
    }

    @Test
    fun aRefusedConsentStoresNoPushChoice() {
        val viewModel = MainViewModel(PostUpdatePushDeviceUseCase(CommonRepository(RemoteCommonDataSource(
            fakeRetrofitService { _, _ -> BFResult.BFApiError<Any>(500, "busy") }))))

        // The consent dialog's agree, as the main screen sends it; the server refuses it.
        firstAfter(viewModel.showPromotionAndNightPushMessage) {
            // pushActive "1,0" pairs with pushType "1,3": type 1 active and type 3 off, the same
            // choice that event "1" and night "0" give.
            viewModel.updatePushDevice(app, pushActive = "1,0", pushType = "1,3", event = "1", night = "0", buffUserStatusCode = 0)
        }

        // Unset, the next start asks again rather than taking the choice for the server's.
        assertNull(UserPreference.getPromotionPushActive(app))
        assertNull(UserPreference.getNightPushActive(app))
    }
}
