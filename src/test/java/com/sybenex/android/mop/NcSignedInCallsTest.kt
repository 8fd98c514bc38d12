package com.sybenex.android.mop

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.stub.ApiStandIn
import com.sybenex.android.buff.stub.platform
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The SDK's public calls for a signed-in caller, each through its entry class against the
 * platform stand-in: the request reaches the stand-in and its answer comes back as an NcResult.
 * The device has Play services; Play Games is its stand-in in stubs/, with no player signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesDevice::class])
class NcSignedInCallsTest {

    private lateinit var api: ApiStandIn
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        api = ApiStandIn(StartDriver.DATA).start()
        NcPlatformSdk.initialize(app, "buff-app", "c2lnbmF0dXJl", "6.4.30")
        val server = api.url.trimEnd('/')
        NcPlatformSdk.setEnvironment(mapOf("api_url" to server, "login_api_url" to server))
        // the sign-in stand-in's session, stored as the SDK stores a signed-in one
        api.account.sdkSessions["sdk-session-1"] = "reader01"
        NcPreference.putSession("sdk-session-1")
        NcPreference.putUserId("reader01")
        NcPreference.putGameAccountId("ga-1001")
    }

    @After
    fun stop() = api.close()

    /** Runs a call to its callback; a screen it starts from [screen] comes up as the OS brings it up. */
    private fun call(screen: Activity? = null, block: (NcCallback) -> Unit): NcResult {
        var result: NcResult? = null
        block { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val started = screen?.let { shadowOf(it).nextStartedActivity } ?: continue
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        }
        return result ?: error("no callback within 10 s")
    }

    /** Turns the main looper until [done] holds (10 s at most); the SDK's answers post to it. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // let the last answer's callbacks run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Turns the main looper until a dialog (holding the view [id], if named) shows, and gives its texts. */
    private fun shownDialog(id: String? = null): Pair<Dialog, List<String>> {
        val end = System.currentTimeMillis() + 10_000
        // the call's own screen, not a progress spinner shown on the way
        fun front() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (id == null || view(it, id) != null) }
        while (front() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val dialog = front() ?: error("no dialog")
        return dialog to texts(dialog.window!!.decorView)
    }

    private fun view(dialog: Dialog, id: String): View? =
        dialog.findViewById(dialog.context.resources.getIdentifier(id, "id", dialog.context.packageName))

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun userAccountInfoCarriesTheCredentialsAndCountry() {
        val result = call { NcUser.getAccountInfo(it) }

        assertTrue(result.isSucceed)
        assertEquals("KR", result.data.optString("country_code"))
        assertEquals("email", result.data.getJSONArray("user_credentials").getJSONObject(0).optString("user_credential_code"))
    }

    @Test
    fun shopWarehouseItemsComePagedAsAsked() {
        val result = call { NcShop.getMyWareHouseItems(null, 2, 1, it) }

        assertEquals(2, result.data.optInt("total_count"))
        assertEquals("w2", result.data.getJSONArray("items").getJSONObject(0).optString("item_id"))
    }

    @Test
    fun couponRedeemsOnceThenIsRefusedAndListed() {
        assertTrue(call { NcCoupon.consumeCoupon("WELCOME2024", null, null, null, it) }.isSucceed)
        val again = call { NcCoupon.consumeCoupon("WELCOME2024", null, null, null, it) }
        val unknown = call { NcCoupon.consumeCoupon("NO-SUCH", null, null, null, it) }
        val used = call { NcCoupon.getConsumedCoupons(1, 10, it) }

        assertEquals(8102, again.error.optInt("error"))
        assertEquals(8101, unknown.error.optInt("error"))
        assertEquals("WELCOME2024", used.data.getJSONArray("user_coupons").getJSONObject(0).optString("coupon_code"))
    }

    @Test
    fun reportIsFiledAndCountsTowardTheDailyLimit() {
        val filed = call { NcReport.report("ga-2002", listOf("1"), mapOf("chat_message" to "hi"), null, it) }
        val limits = call { NcReport.getMyDailyReportLimits("chat", it) }

        assertTrue(filed.isSucceed)
        assertEquals("ga-1001", api.platform.reports.single().get("reporter_game_account_id").asString)
        // the SDK turns the service's numeric strings into numbers
        assertEquals(1, limits.data.get("daily_report_count"))
        assertEquals(3, limits.data.get("max_report_limit"))
    }

    @Test
    fun twoFactorStatusFollowsTheRegisteredDevices() {
        assertEquals(0, call { NcTwoFactorAuth.getActiveStatus(it) }.data.optInt("status"))

        api.platform.devices["reader01"] = mutableListOf(com.google.gson.JsonObject().apply { addProperty("device_id", "other-device") })
        assertEquals("other-device", call { NcSecondaryAuth.getDevices(it) }.data.getJSONArray("devices").getJSONObject(0).optString("device_id"))
        // a device is registered, but not this one
        assertEquals(1, call { NcTwoFactorAuth.getActiveStatus(it) }.data.optInt("status"))
    }

    @Test
    fun extraGeoLocationAndNlpTranslationAnswer() {
        assertEquals("KR", call { NcExtra.getGeoLocation(it) }.data.optString("country"))
        // translation can't be done here: the stand-in gives the text back
        assertEquals("본문", call { NcNlp.translateText("1", "en", "buff", null, "본문", it) }.data.optString("translated_content"))
    }

    @Test
    fun aSessionTheServiceDoesNotKnowSignsTheCallerOut() {
        api.account.sdkSessions.clear()

        val result = call { NcUser.getAccountInfo(it) }

        assertFalse(result.isSucceed)
        assertEquals(null, NcPreference.getSession())
    }

    @Test
    fun scvAndConsoleNeedTheirLogServer() {
        assertFalse(NcConsole.initialize(app, "key", emptyMap()))
        assertEquals(NcError.Error.INVALID_PARAMETER.errorCode, call { NcScv.initialize(app, "buff", emptyMap(), it) }.error.optInt("error"))

        val logUrl = api.url + "scvlog/v1.0/producer/message/buff/send"
        assertTrue(call { NcScv.initialize(app, "buff", mapOf("log_url" to logUrl), it) }.isSucceed)
        assertTrue(NcConsole.initialize(app, "key", mapOf("log_url" to logUrl)))
    }

    @Test
    fun scvLogsEachRequestWithoutItsCredential() {
        val logUrl = api.url + "scvlog/v1.0/producer/message/buff/send"
        assertTrue(call { NcScv.initialize(app, "buff", mapOf("log_url" to logUrl), it) }.isSucceed)
        assertTrue(call { NcUser.getAccountInfo(it) }.isSucceed)
        fun requestLog() = synchronized(api.platform.logs) { api.platform.logs.firstOrNull { it.toString().contains("/me/user_credentials") } }
        await { requestLog() != null }

        val requestLog = requestLog().toString()
        assertTrue(requestLog.contains("JWT ****"))
        assertFalse(requestLog.contains("JWT ey"))
    }

    @Test
    fun loggerSendsAnImmediateLogToTheLogService() {
        NcLogger.setUserId("1001")
        assertTrue(call { NcLogger.sendCustomLog("open_viewer", "viewer", null, null, null, null, null, true, it, null) }.isSucceed)

        assertEquals("open_viewer", api.platform.logs.last().getAsJsonObject("custom").get("nm").asString)
    }

    @Test
    fun goodReviewsAskThenOpenTheFeedbackScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: NcResult? = null
        NcExtra.showGoodReviews(activity) { result = it }
        val (ask, texts) = shownDialog()
        assertTrue(texts.contains("앱이 마음에 드셨나요?"))

        (ask as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (feedback, _) = shownDialog("ncmop_close")
        assertTrue(feedback !== ask)
        assertEquals(null, result)

        view(feedback, "ncmop_close")!!.performClick()
        await { result != null }
        assertTrue(result!!.isSucceed)
    }

    @Test
    fun shopRefundAlertAnswersTheUsersChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: NcResult? = null
        NcShop.showAbnormalRefundAlert(activity, 1, { result = it })
        val (dialog, _) = shownDialog("btn_refund_alert_no")

        view(dialog, "btn_refund_alert_no")!!.performClick()
        await { result != null }
        assertTrue(result!!.isSucceed)
    }

    @Test
    fun campaignShowsTheServedCampaignOfThePlacementUntilClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: NcResult? = null
        NcCampaign.showCampaigns(activity, "main") { result = it }
        val (dialog, texts) = shownDialog("ncmop_campaign_close")
        assertTrue(texts.contains("신규 작품 오픈"))

        // closed as the user closes it, which ends the call and frees the SDK's screen for the next
        view(dialog, "ncmop_campaign_close")!!.performClick()
        // closing sends the campaign's view log
        await { result != null && synchronized(api.requests) { api.requests.any { it.startsWith("POST /logs/") } } }
        assertTrue(result!!.isSucceed)
    }

    @Test
    fun pushAgreementAsksOnceThenAnswersWithTheAccountsChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: NcResult? = null
        NcPush.showPushAgreement(activity) { result = it }
        val (dialog, texts) = shownDialog("btn_start")
        assertTrue(texts.contains("시작하기"))

        // the day ads ticked, the night ones left
        view(dialog, "chk_agreement_0")!!.performClick()
        view(dialog, "btn_start")!!.performClick()
        await { result != null }
        assertEquals("1", result!!.data.optString("ad_push_enable"))
        assertEquals("0", result!!.data.optString("night_push_enable"))

        // asked again, the account's stored choice answers without the dialog
        val again = call { NcPush.showPushAgreement(activity, it) }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals("1", again.data.optString("ad_push_enable"))
    }

    @Test
    fun playGamesScreensNeedASignedInPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val achievements = call(activity) { NcGoogleAchievement.showAchievements(activity, it) }
        val leaderboards = call(activity) { NcGoogleLeaderboard.showLeaderboards(activity, it) }

        assertEquals(NcError.Error.NOT_LOGGED_IN.errorCode, achievements.error.optInt("error"))
        assertEquals(NcError.Error.NOT_LOGGED_IN.errorCode, leaderboards.error.optInt("error"))
    }

    @Test
    fun youtubeRewardStopsAtPlayGamesSignInWithoutAPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val result = call(activity) { NcGoogleReward.showYoutubeReward(activity, mapOf("char_name" to "리더"), it) }

        // the session is checked with the service before Play Games is asked
        assertTrue(api.requests.contains("GET /sessions/v1.0/sdk-session-1"))
        assertEquals(NcError.Error.GOOGLE_LOGIN_FAIL.errorCode, result.error.optInt("error"))
    }
}
