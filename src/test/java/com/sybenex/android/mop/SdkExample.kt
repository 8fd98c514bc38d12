package com.sybenex.android.mop

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.stub.ApiStandIn
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The SDK as a library (README, "The SDK's example"): a caller initializes it against the platform
 * stand-in, signs in, and calls each public entry class once, printing each result. Its name is
 * outside surefire's default includes: it runs only when asked for with -Dtest=SdkExample.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesDevice::class])
class SdkExample {

    @Test
    fun run() {
        ApiStandIn(StartDriver.DATA).start().use { api ->
            if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
            val app = RuntimeEnvironment.getApplication()
            // A caller's app has Firebase set up (the SDK's push reads its token through it).
            com.google.firebase.FirebaseApp.initializeApp(app)
            NcPlatformSdk.initialize(app, "buff-app", "c2lnbmF0dXJl", "6.4.30")
            val server = api.url.trimEnd('/')
            NcPlatformSdk.setEnvironment(mapOf("api_url" to server, "login_api_url" to server, "configuration_server_url" to server,
                "privacy_terms_url" to "$server/policy/privacy", "phone_number_management_url" to "$server/my/phone",
                "device_management_url" to "$server/my/devices"))
            NcPlatformSdk.setLanguageCode("ko_KR")
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // signed in through the sign-in stand-in; a guest stands for the data's user
            show("NcAuth.login guest") { NcAuth.login(activity, "guest", it) }

            show("NcConfiguration.getMaintenanceInfo") { NcConfiguration.getMaintenanceInfo("6.4.30", "ko-KR", it) }
            show("NcUser.getAccountInfo") { NcUser.getAccountInfo(it) }
            show("NcShop.getMyWareHouseItems") { NcShop.getMyWareHouseItems(null, 1, 10, it) }
            show("NcShop.showAbnormalRefundAlert", activity) { NcShop.showAbnormalRefundAlert(activity, 1, it) }
            tap("the user taps", activity, "취소")
            show("NcCoupon.consumeCoupon") { NcCoupon.consumeCoupon("WELCOME2024", null, null, null, it) }
            show("NcCoupon.consumeCoupon again") { NcCoupon.consumeCoupon("WELCOME2024", null, null, null, it) }
            show("NcCoupon.getConsumedCoupons") { NcCoupon.getConsumedCoupons(1, 10, it) }
            show("NcPush.showPushAgreement", activity) { NcPush.showPushAgreement(activity, it) }
            tap("the user taps", activity, "시작하기")
            show("NcPush.assignDeviceTopics") { NcPush.assignDeviceTopics(mapOf("country" to "kr"), it) }
            show("NcReport.report") { NcReport.report("ga-2002", listOf("1"), mapOf("chat_message" to "..."), null, it) }
            show("NcReport.getMyDailyReportLimits") { NcReport.getMyDailyReportLimits("chat", it) }
            show("NcTwoFactorAuth.getActiveStatus") { NcTwoFactorAuth.getActiveStatus(it) }
            show("NcTwoFactorAuth.showRegister", activity) { NcTwoFactorAuth.showRegister(activity, it) }
            tap("the user taps", activity, "취소")
            show("NcSecondaryAuth.getDevices") { NcSecondaryAuth.getDevices(it) }
            show("NcExtra.getGeoLocation") { NcExtra.getGeoLocation(it) }
            show("NcExtra.showGoodReviews", activity) { NcExtra.showGoodReviews(activity, it) }
            tap("the user taps", activity, "아쉬워요")
            tap("the user taps", activity, "ncmop_close")
            show("NcNlp.translateText") { NcNlp.translateText("1", "en", "buff", "제목", "본문", it) }
            val logUrl = "$server/scvlog/v1.0/producer/message/buff/send"
            show("NcScv.initialize") { NcScv.initialize(app, "buff", mapOf("log_url" to logUrl), it) }
            println("NcConsole.initialize -> " + NcConsole.initialize(app, "console-key", mapOf("log_url" to logUrl)))
            show("NcGoogleAchievement.showAchievements", activity) { NcGoogleAchievement.showAchievements(activity, it) }
            show("NcGoogleLeaderboard.showLeaderboards", activity) { NcGoogleLeaderboard.showLeaderboards(activity, it) }
            show("NcGoogleReward.showYoutubeReward", activity) { NcGoogleReward.showYoutubeReward(activity, mapOf("video_id" to "v1"), it) }
            show("NcLogger.sendCustomLog") { NcLogger.sendCustomLog("example", "sdk", null, null, null, null, null, true, it, null) }
            show("NcPaymentV2.getItems") { NcPaymentV2.getItems(listOf("coin_100"), 1, it) }
            show("NcPaymentV2.restore") { NcPaymentV2.restore(it) }
            show("NcPaymentV2.purchase", activity) { NcPaymentV2.purchase(activity, "coin_100", 1, null, it) }
            show("NcCampaign.showCampaigns", activity) { NcCampaign.showCampaigns(activity, "main", it) }
            tap("the user taps", activity, "ncmop_campaign_close")
            // a copy: the stand-in may still be taking the last call's logs
            val served = synchronized(api.requests) { api.requests.toList() }
            println("requests served: ${served.size}")
            served.forEach { println("  $it") }
        }
    }

    private var result: NcResult? = null

    /** Runs one call and prints what it ends in. */
    private fun show(name: String, screen: Activity? = null, call: (NcCallback) -> Unit) {
        result = null
        call { result = it }
        await(name, screen)
    }

    /** The user's tap on the open dialog's view with this text (or view id name), then what follows. */
    private fun tap(name: String, screen: Activity, label: String) {
        val root = showing()?.window?.decorView ?: return
        val id = root.resources.getIdentifier(label, "id", root.context.packageName)
        (root.findViewById<View>(id).takeIf { id != 0 } ?: find(root, label))?.performClick()
        await("$name \"$label\"", screen)
    }

    /**
     * Waits for the callback while the main looper turns, and prints the result with the texts of
     * the screen the call opened (a dialog, or a screen it started, brought up as the OS would).
     */
    private fun await(name: String, screen: Activity?) {
        var opened: View? = null
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (screen == null) continue
            shadowOf(screen).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                opened = started.window.decorView
            }
            val dialog = showing()
            if (dialog != null) {
                opened = dialog.window?.decorView
                if (System.currentTimeMillis() > end - 8_000) break
            }
        }
        println("$name -> " + (result?.toJsonString() ?: "(waiting for the user)") + (opened?.let { " | screen: " + texts(it) } ?: ""))
        if (result != null) showing()?.dismiss()
    }

    /** The dialog in front (a progress spinner shown later may have closed already). */
    private fun showing(): android.app.Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
