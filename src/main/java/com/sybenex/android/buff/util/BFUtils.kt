/*
 * Groups app-wide helpers with a few process-wide caches: popups and dialogs, typefaces, HTML
 * parsing, number and time text, device and user-agent strings, screen orientation and brightness,
 * and banner navigation. State lives on the object itself. It holds the cached Info (whose setter
 * copies config options into ViewOptions), the cached UserInfo, the selected APIServer, and the
 * isRequestInfo flag that keeps getCDNUrl from starting overlapping info requests. getCDNUrl
 * returns a fallback base until an info response is cached, and getPathList builds on it. reLogin,
 * getUserInfo and getAppInfoObservable wrap remote calls in Observables delivered on the main
 * thread, while appClearData resets stored account data and APIServer.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.gson.JsonObject
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.BFWebViewActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.fragment.EventBottomSheetDialogFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.CustomizeMessagePreference
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.CoinBalanceItem
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.ViewOptions
import com.sybenex.android.buff.model.vo.common.BFBanner
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcResult
import com.sybenex.android.mop.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

object BFUtils {

    const val TAG = "BFUtils"

    /**
     * Holds the 300 ms timer started by getCDNUrl; each new timer disposes the previous one before
     * replacing it.
     */
    var updateSubscribe: Disposable? = null

    /**
     * Result codes passed to the showNetworkWarningDialog callback: OK pressed, cancel pressed, or
     * no dialog needed.
     */
    const val DIALOG_3G_LTE_OK = 0
    const val DIALOG_3G_LTE_CANCEL = 1
    const val DIALOG_NOT_3G_LTE = 2

    var isFirstPayment = false
    var isCheckedFirstPaymentAPI = false

    var reLoginTimer = 0L

    /**
     * Cache for getUserInfo; null means the next subscription fetches from the server, and
     * isUpdate = true clears it first.
     */
    private var userInfo: UserInfo? = null

    /**
     * Each call shows a new bottom sheet instance with its own arguments. The preference is
     * written with isShowedCoinPopup whether or not a popup was shown.
     */
    fun showFirstPaymentPopup(activity: AppCompatActivity?, is24HoursPassed: Boolean, isShowedCoinPopup: Boolean) {
        // A null activity does nothing, including no preference write.
        activity?.let {
            if (!UserPreference.getShowedCoinPopup(it)) {
                // Tablets get a dialog; phones get a bottom sheet that carries both flags as
                // arguments.
                if (isTablet(it)) {
                    BFAlertDialogUtils.showTabletEventFirstChargePopup(it, is24HoursPassed, isShowedCoinPopup)
                } else {
                    EventBottomSheetDialogFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("is24HoursPassed", is24HoursPassed)
                            putBoolean("isShowedCoinPopup", isShowedCoinPopup)
                        }
                        // Inside apply, tag resolves to the new fragment's own tag property.
                        show(it.supportFragmentManager, tag)
                    }
                }
            }

            UserPreference.setShowedCoinPopup(it, isShowedCoinPopup)
        }
    }


    fun showNetworkWarningDialog(context: Context?, callback: (Int) -> Unit) {
        context?.let {
            // The dialog appears only on a mobile connection with the device's network
            // notification setting on, and only until OK has been pressed once in this BuffInfo
            // instance; otherwise the callback gets DIALOG_NOT_3G_LTE at once.
            if (isShowNetworkWarningDialog(context) && !BuffInfo.getInstance().isShowNetworkWarningChecked) {
                BFAlertDialogUtils.show(it, "", "3G/LTE 등의 환경에서는\n데이터 요금이 발생할 수 있습니다.", "확인", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                    // Cancel leaves the checked flag unset, so the warning shows again on the next
                    // call.
                    override fun onClickCancel(dialog: DialogInterface, whichButton: Int): Boolean {
                        callback.invoke(DIALOG_3G_LTE_CANCEL)
                        return super.onClickCancel(dialog, whichButton)
                    }

                    override fun onClickOk(dialog: DialogInterface, whichButton: Int): Boolean {
                        // Setting the flag before the callback makes later calls skip straight to
                        // DIALOG_NOT_3G_LTE.
                        BuffInfo.getInstance().isShowNetworkWarningChecked = true
                        callback.invoke(DIALOG_3G_LTE_OK)
                        return super.onClickOk(dialog, whichButton)
                    }
                })
            } else {
                callback.invoke(DIALOG_NOT_3G_LTE)
            }
        }

    }

    /**
     * Each call loads the font asset again and returns a new Typeface.
     */
    fun getSpoqaBold(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/spoqa_han_sans_bold.ttf")
    }

    fun getFormHtml(str: String): Spanned {
        // API 24 and later use the overload that takes a mode flag, with legacy mode; older
        // versions use the one-argument form.
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(str)
        }
    }

    fun getSpoqaRegular(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/spoqa_han_sans_regular.ttf")
    }

    private fun isShowNetworkWarningDialog(context: Context?): Boolean {
        return context?.let {
            // True only for a mobile connection while the device's network notification preference
            // is on; a null context gives false.
            BFNetworkTypeCheckManager.getNewNetworkType(it) == BFNetworkInfoManager.NETWORK_STATUS.TYPE_MOBILE && DevicePreference.isNetworkNotificationOn(it)
        } ?: kotlin.run {
            false
        }
    }


    /**
     * Builds a string such as BUFFTOON_DATA(app_version/<fixed>;platform_name/Maker
     * X1;platform_type/aos;platform_version/13;inject_css_name/a.css);. Each inject segment
     * appears only when a context is given and that stored name is non-null.
     */
    fun getCustomUserAgent(context: Context?): String {
        return StringBuilder().apply {
            append("BUFFTOON_DATA")
            append("(")
            append("app_version")
            append("/")
            append("6.2.9")
            append(";")
            append("platform_name")
            append("/")
            append(getDeviceModel())
            append(";")
            append("platform_type")
            append("/")
            append("aos")
            append(";")
            append("platform_version")
            append("/")
            append(getDeviceVersion())

            context?.let { context ->
                UserPreference.getInjectCSSName(context)?.let {
                    append(";")
                    append("inject_css_name")
                    append("/")
                    append(it)
                }

                UserPreference.getInjectJSName(context)?.let {
                    append(";")
                    append("inject_js_name")
                    append("/")
                    append(it)
                }
            }
            // The closing parenthesis and semicolon are added whether or not the optional segments
            // were.
            append(");")
        }.toString()

    }


    fun setScreenOrientation(activity: Activity) {
        try {
            // Tablets may rotate freely and phones are locked to portrait; any exception from the
            // assignment is only logged.
            activity.requestedOrientation = if (isTablet(activity)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            Log.d(TAG, "setScreenOrientation error : " + e)
        }

    }

    fun isTablet(context: Context): Boolean {
        // Masks screenLayout down to its size bits; the device counts as a tablet when the size
        // class equals 4 or the large class.
        val xlarge = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == 4
        val large = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
        return xlarge || large
    }

    /**
     * Produces deviceId=<uuid>;deviceType=aos;session=<token> and returns it encrypted; with no
     * stored session token the part after session= is empty.
     */
    fun getNbtHeader(context: Context): String {
        var result = StringBuilder()

        val deviceUuidFactory = BFDeviceUuidFactory(context)
        val sessionId = AccountPreference.getLoginSessionToken(context)

        result.run {
            append("deviceId").append("=").append(deviceUuidFactory.deviceUuid)
            append(";")
            append("deviceType").append("=").append("aos")
            append(";")
            append("session").append("=").append(sessionId ?: "")
        }

        return getBFEncryptAESCBC(context, result.toString())
    }

    fun getBFEncryptAESCBC(context: Context, value: String): String {
        // Encrypts with the key and IV that BuffInfo supplies for this context and returns
        // whatever string BFCryptoUtils produces.
        return BFCryptoUtils.encryptAESCBC(BuffInfo.getInstance().getHybridKey(context), BuffInfo.getInstance().getIvKey(context), value)
    }

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: maker "Maker" with model "Maker X1" returns "Maker X1",
        // while model "X1" returns "Maker X1". The prefix check is case-sensitive.
        return if (model.startsWith(manufacturer)) {
            model
        } else manufacturer + " " + model
    }

    fun getDeviceVersion(): String {
        return Build.VERSION.RELEASE
    }


    fun changeScreenBrightness(activity: AppCompatActivity?, value: Int?) {
        val window = activity?.window
        val params = window?.attributes
        // Maps a 0 to 255 level onto the 0.0 to 1.0 window brightness scale, e.g. 128 gives about
        // 0.502. The right side runs only when the window attributes exist, and then value must be
        // non-null.
        params?.screenBrightness = value!! * 1.0f / 255
        window?.attributes = params
    }

    fun getNcSdkUserAgent(): String? {
        return Utils.getCustomUserAgent()
    }

    fun showSharedPopup(context: Context, message: String) {
        // Plain-text share intent wrapped in a chooser titled by R.string.str_sharing, started
        // from the given context as is.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }

        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.str_sharing)))
    }

    enum class ServerType {
        OPDEV,
        RC,
        STAGE,
        LIVE
    }

    /**
     * The when matches a fixed string literal, so APIServer starts as LIVE; appClearData also
     * writes LIVE back.
     */
    var APIServer = when ("live") {
        "opdev" -> ServerType.OPDEV
        "rc" -> ServerType.RC
        "stage" -> ServerType.STAGE
        "live" -> ServerType.LIVE
        else -> ServerType.LIVE
    }


    var info: Info? = null
        set(value) {
            // Only non-null Info may be assigned: the !! throws before any ViewOptions field
            // changes. Each assignment copies four config values, possibly null, into ViewOptions,
            // so those copies follow the latest Info.
            field = value!!
            val freeChargeOptions = value.config?.nativeOptionsFreecharge
            ViewOptions.freeChargeOptionsStr = freeChargeOptions
            val contactOptions = value.config?.nativeOptionsContact
            ViewOptions.contactOptionsStr = contactOptions
            val aboutOptions = value.config?.nativeOptionsAbout
            ViewOptions.aboutOptionsStr = aboutOptions
            val usedPincrux = value.config?.pincruxFreeChargeUse
            ViewOptions.usedPincrux = usedPincrux
        }

    /**
     * Guards getCDNUrl against a second info request while one is recent; cleared by the 300 ms
     * timer, by the response, or at once when no context is passed.
     */
    var isRequestInfo = false
    var isNetworkFail = false
    /**
     * Returns a CDN base ending in a slash. Until info is cached it starts at most one info
     * request per 300 ms window and returns a built-in base chosen by APIServer; once cached it
     * returns info.cdnDomain plus a slash, or the matching built-in base when cdnDomain is null.
     */
    fun getCDNUrl(context: Context?): String {
        return if (info == null) {
            if (!isRequestInfo) {
                isRequestInfo = true
                updateSubscribe?.dispose()
                // The timer clears the flag after 300 ms even if the info request has not
                // answered, so a later call can start another.
                updateSubscribe = Observable.just(0)
                        .delay(300, TimeUnit.MILLISECONDS)
                        .subscribe {
                            isRequestInfo = false
                        }

                context?.let {
                    var subscribe: Disposable? = null
                    // The subscription disposes itself on the first response; a null result leaves
                    // info unset, so the next call requests again.
                    subscribe = BFRemoteDataSourceImpl().getInfoApp(it).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        subscribe?.dispose()
                        isRequestInfo = false
                        it.result?.let {
                            info = it
                        }
                    }
                }
                // Without a context no request starts, so the flag is released right away.
                if (context == null) {
                    isRequestInfo = false
                }
            }
            // LIVE and STAGE share one base; OPDEV and RC use the other.
            if (APIServer == ServerType.LIVE || APIServer == ServerType.STAGE) {
                "https://cdn.example/media/"
            } else {
                "https://staging-cdn.example/"
            }
        } else {
            if (APIServer == ServerType.LIVE || APIServer == ServerType.STAGE) {
                info?.let { info ->
                    (info.cdnDomain ?: "https://cdn.example/media") + "/"
                } ?: ""
            } else {
                info?.let { info ->
                    (info.cdnDomain ?: "https://staging-cdn.example") + "/"
                } ?: ""
            }
        }
    }

    /**
     * Shortens counts with Korean unit suffixes (만 for ten thousand, 억 for hundred million).
     * 150,000,000 gives 1억+. 12,345,678 gives 1 × 1000, so 1,000만+. 1,234,567 truncates to
     * 1,234,000, and dividing by 10,000 gives 123.4만. 12,345 gives 1.2만, and anything below 10,000
     * is only comma-grouped.
     */
    fun getNumberConvert(num: Int): String {
        try {
            return when {
                num >= 100000000 -> {
                    val put = getNumberComma(num / 100000000) + "억+"
                    put
                }
                num >= 10000000 -> {
                    val put = getNumberComma(num / 10000000 * 1000) + "만+"
                    put
                }
                num >= 1000000 -> {
                    // Truncating below the thousands digit before dividing keeps lower digits from
                    // rounding the one shown decimal up: 1,299,999 gives 129.9, not 130.
                    val put = getNumberComma(((num / 1000f).toInt() * 1000) / 10000f) + "만"
                    put
                }
                num >= 10000 -> {
                    "" + getNumberComma(((num / 1000f).toInt() * 1000) / 10000f) + "만"
                }
                else -> {
                    "" + getNumberComma(num)
                }
            }
        } catch (e: Exception) {

        }
        // Reached only when formatting throws, giving the caller an empty string.
        return ""
    }


    /**
     * Groups thousands with commas, e.g. 1234567 gives 1,234,567; a null number gives an empty
     * string.
     */
    fun getNumberComma(number: Int?): String {

        number ?: return ""

        try {
            val decFormat = DecimalFormat("#,###")
            return decFormat.format(number)
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Rounds to one decimal with a US-locale format so the string parses back with a dot, then
     * groups thousands. The # pattern drops a zero decimal, so 123.0 gives 123 and 12345.67 gives
     * 12,345.7.
     */
    fun getNumberComma(number: Float?): String {

        number ?: return ""

        try {
            val decFormat = DecimalFormat("#,###.#")
            val format = "%.1f"
            val floatNum = "" + String.format(Locale.US, format, number)
            return decFormat.format(floatNum.toFloat())
        } catch (e: Exception) {

        }
        return ""
    }

    fun getSaleOriginalValue(coin: Int, saleRate: Int?): Int {
        // Recovers the pre-discount price from a discounted amount: coin 70 at saleRate 30 gives
        // 70 × 100 / 70 = 100. A null rate returns coin unchanged, and the float result is
        // truncated by toInt.
        return if (saleRate == null) coin else (coin * (100f / (100 - saleRate))).toInt()
    }

    fun checkLoginPopup(context: Context, location: String? = "etc", idx: Int? = 0): Boolean {
        // A stored session token counts as logged in; otherwise the login dialog opens with
        // location and idx, and false tells the caller to stop.
        if (AccountPreference.getLoginSessionToken(context) != null) {
            return true
        }
        BFAlertDialogUtils.showLogin(context, location, idx)
        return false
    }

    /**
     * Each non-null result also refreshes the cached info through its setter. A null result makes
     * the !! throw inside map, which RxJava delivers to subscribers as onError.
     */
    fun getAppInfoObservable(context: Context) = BFRemoteDataSourceImpl().getInfoApp(context).map {
        if (it.result != null) {
            info = it.result
        }
        it.result!!
    }

    /**
     * Observable.create defers the cache check to subscription time, so a subscriber gets the
     * cached UserInfo without a network call when one exists; isUpdate = true clears the cache
     * first, forcing a fetch.
     */
    fun getUserInfo(context: Context, isUpdate: Boolean? = false): Observable<UserInfo> {
        val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

        if (isUpdate == true) userInfo = null

        return Observable.create<UserInfo> { emitter ->
            userInfo?.let {
                emitter.onNext(it)
                emitter.onComplete()
            } ?: kotlin.run {
                bfRemoteDataSourceImpl.getUserInfo(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response ->
                        if (response.result != null) {
                            userInfo = response.result
                            emitter.onNext(userInfo!!)
                            emitter.onComplete()
                        }

                        // Every remote user-info response also triggers an ad info request, whose
                        // ad_coin and ad_cnt values are stored, each 0 when the body is null.
                        if (bfRemoteDataSourceImpl.getAdInfo(context) != null) {
                            bfRemoteDataSourceImpl.getAdInfo(context)
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe { response ->
                                    if (response.isSuccessful) {
                                        UserPreference.setPincruxFreeCoins(
                                            context,
                                            (response.body() as JsonObject?)?.let { it.get("ad_coin").asInt }
                                                ?: 0
                                        )
                                        UserPreference.setPincruxFreeCnt(
                                            context,
                                            (response.body() as JsonObject?)?.let { it.get("ad_cnt").asInt }
                                                ?: 0
                                        )
                                    }
                                }
                        }
                    }
            }
        }
    }

    /**
     * remainGiveTime is in seconds; 1 to 60 shows one minute left. 3,725 s gives 62 minutes, 1
     * hour and 0 days, so 1시간 2분 남음; 90,000 s gives 1 day and 1 hour, shown without minutes. Zero
     * or less shows the fully charged text when usedCount is above zero, else the free-use text.
     */
    fun convertRemainTimeText(remainGiveTime: Int, usedCount: Int): String {
        return if (1 <= remainGiveTime && remainGiveTime <= 60) {
            "1분 남음"
        } else if (remainGiveTime > 60) {
            val remainMiniuteTime = remainGiveTime / 60
            val remainHourTime = remainMiniuteTime / 60
            val remainDayTime = remainHourTime / 24
            val dayHourTime = remainHourTime - (remainDayTime * 24)
            // Subtracts only the hours within the current day, so this minute value is right when
            // remainDayTime is 0, the only case that displays it.
            val hourMiniteTime = remainMiniuteTime - (dayHourTime * 60)

            if (remainDayTime > 0) {
                "${remainDayTime}일 ${dayHourTime}시간 남음"
            } else if (remainDayTime == 0 && dayHourTime >= 0) {
                if (dayHourTime == 0) {
                    "${hourMiniteTime}분 남음"
                } else {
                    "${dayHourTime}시간 ${hourMiniteTime}분 남음"
                }
            } else {
                "${hourMiniteTime}분 남음"
            }
        } else {
            if (usedCount > 0) {
                "최대 충전 완료"
            } else {
                "무료 사용 가능"
            }
        }
    }

    // 광고 ID를 별도 스레드에서 조회해 저장
    fun getAdIdThread(context: Context) {
        // AdvertisingIdClient does blocking work and must not run on the main thread; each call
        // starts a new thread.
        val thread: Thread = object : Thread() {
            override fun run() {
                var adInfo: AdvertisingIdClient.Info? = null
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    adInfo?.let {
                        // The id is stored only when info comes back; the three caught exceptions
                        // are dropped and leave the stored id unchanged.
                        UserPreference.setAdId(context, it.id)
                    }
                } catch (e: IOException) {
                } catch (e: GooglePlayServicesAvailabilityException) {
                } catch (e: GooglePlayServicesNotAvailableException) {
                }
            }
        }

        thread.start()
    }


    fun onGoGoogleMarket(context: Context?) {
        context?.apply {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    // The market scheme opens this app's own store listing through its package
                    // name.
                    data = Uri.parse("market://details?id=${packageName}")
                }
            )
        }
    }

    /**
     * Clears the stored session, asks the platform SDK for an authn token and logs in with it,
     * emitting true once the new session is saved. It emits false when the SDK is not initialized,
     * the token request fails, or a handled login error arrives. The emitter never calls
     * onComplete, so subscribers should take one value or dispose.
     */
    fun reLogin(context: Context?, isNoti: Boolean = false): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            if (NcPlatformSdk.isInitialized()) {
                // The old session is removed before the token request, so it is gone even if the
                // re-login fails.
                AccountPreference.deleteLoginSession(context)
                NcAuth.getAuthnToken(UserPreference.getAppId(context), object : NcCallback {
                    override fun onCompleted(result: NcResult?) {
                        if (result == null) {
                            emitter.onNext(false)
                        } else {
                            if (result.isSucceed) {
                                val authnToken = result.data.optString("authn_token")

                                if (authnToken != null) {
                                    var loginSubscribe: Disposable? = null
                                    var errorSubscribe: Disposable? = null

                                    // Error
                                    errorSubscribe = RxBase.apiErrorWithUrl()
                                        .filter {
                                            it.apiName == "loginToken"
                                        }.filter {
                                            !listOf("909090", "909093").contains(it.response.error.code)
                                        }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            loginSubscribe?.dispose()
                                            errorSubscribe?.dispose()
                                            emitter.onNext(false)
                                        }

                                    loginSubscribe = BFRemoteDataSourceImpl().loginToken(
                                        context,
                                        authnToken
                                    ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                                        loginSubscribe?.dispose()
                                        errorSubscribe?.dispose()
                                        // The session from the response replaces the stored one,
                                        // and isNoti additionally notifies login listeners through
                                        // loginAll.
                                        AccountPreference.updateCurrentLoginSession(
                                            context,
                                            it.device?.session
                                        )

                                        if (isNoti) {
                                            BFLoginAndLogoutObservable.loginAll(context)
                                        }
                                        emitter.onNext(true)
                                    }
                                } else {
                                    emitter.onNext(false)
                                }
                            } else {
                                emitter.onNext(false)
                            }
                        }
                    }
                })
            } else {
                emitter.onNext(false)
            }
        }
    }

    /**
     * A null context does nothing. Logout runs only for an Activity; the database,
     * customize-message preferences, current user index and server type are cleared for any
     * context, and APIServer returns to LIVE.
     */
    fun appClearData(context: Context?, isRestart: Boolean) {
        if (context != null) {
            if (context is Activity) {
                BFLoginAndLogoutObservable.logoutAll(context).subscribe()
            }
            BFDatabase.getInstance(context).clearAllTables()
            CustomizeMessagePreference.saveCustomizeMessage(context, null)
            CustomizeMessagePreference.setCustomizeMessageVersion(context, "")
            UserPreference.setCurrentUserIdx(context, "")
            UserPreference.setServerType(context, null)
            APIServer = ServerType.LIVE

            if (isRestart) {
                BFAlertDialogUtils.show(
                    context,
                    null,
                    "${UserPreference.getServerType(context) ?: "live"}" + "망으로 변경되었습니다.\n앱을 재실행해 주세요.",
                    "앱 종료",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            // Sets backButtonLock before the default setup; OK finishes the task's
                            // activities only when context is an Activity.
                            defaultDialog.backButtonLock = true
                            super.onInit(defaultDialog)
                        }

                        override fun onClickOk(dialog: DialogInterface, whichButton: Int): Boolean {
                            if (context is Activity) {
                                context.finishAffinity()
                            }

                            return super.onClickOk(dialog, whichButton)
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns the top activity's short class name minus its first character, the leading dot
     * shortClassName gives for classes inside the package, e.g. .activity.MainActivity becomes
     * activity.MainActivity. Null when the context is null or no task is found.
     */
    fun getTopActivityName(context: Context?): String? {

        var activityName: String? = null

        context?.let {
            val activityManager = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // From API 23 the app's own tasks come from appTasks; older versions use
            // getRunningTasks with a limit of one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val appTasks: MutableList<ActivityManager.AppTask> = activityManager.appTasks
                val cn = if (appTasks.size > 0) {
                    appTasks[0].taskInfo.topActivity
                } else {
                    null
                }
                cn?.let {
                    val className = cn.shortClassName
                    activityName = className?.substring(1)
                }
            } else {
                val cn = activityManager.getRunningTasks(1)

                val componentInfo = if (cn.size > 0) {
                    cn[0].topActivity
                } else {
                    null
                }

                componentInfo?.let { info ->
                    val className = info.shortClassName
                    activityName = className?.substring(1)
                }
            }
        }

        return activityName
    }

    /**
     * Nine about-page image URLs, indexes 0 to 8, with t names for tablets and m names for phones.
     * Each entry calls getCDNUrl; when info is not yet cached, the first call may start the info
     * request and isRequestInfo holds back the other eight.
     */
    fun getPathList(context: Context): List<String> {
        return if (isTablet(context)) {
            listOf(
                getCDNUrl(context) + "app/about/v6_2_5/about_t_0.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_1.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_2.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_3.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_4.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_5.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_6.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_7.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_t_8.jpg"
            )
        } else {
            listOf(
                getCDNUrl(context) + "app/about/v6_2_5/about_m_0.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_1.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_2.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_3.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_4.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_5.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_6.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_7.jpg",
                getCDNUrl(context) + "app/about/v6_2_5/about_m_8.jpg"
            )
        }
    }

    fun sendBannerLink(context: Context?, banner: BFBanner?) {
        if (context != null && banner != null) {
            // Dispatches on the link type: 1 opens a series by referenceIdx, 2 an event, 3 and 5
            // go through BFSchemeUtils, 4 opens the in-app web view, 6 passes the URL to
            // BFWebViewUtils. Other codes, or a missing index or URL, do nothing.
            when (banner.linkMoveType.code) {
                1 -> {
                    //콘텐츠링크
                    banner.referenceIdx?.let {
                        val bundle = Intent(context, SeriesHomeActivity::class.java).apply {
                            putExtra("seriesIdx", it)
                        }
                        context.startActivity(bundle)
                    }
                }
                2 -> {
                    //이벤트링크
                    banner.referenceIdx?.let {
                        val bundle = Intent(context, MoreEventActivity::class.java).apply {
                            putExtra("eventIdx", it)
                        }
                        context.startActivity(bundle)
                    }
                }
                3 -> {
                    //기타링크
                    banner.linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, null, it)
                    }
                }
                4 -> {
                    //인앱웹뷰링크
                    banner.linkUrl?.let {
                        val bundle = Intent(context, BFWebViewActivity::class.java).apply {
                            putExtra("url", it)
                        }
                        context.startActivity(bundle)
                    }
                }
                5 -> {
                    //스키마링크
                    banner.linkUrl?.let {
                        BFSchemeUtils.handleUrlSchemeData(context, Uri.parse(it))
                    }
                }
                6 -> {
                    banner.linkUrl?.let {
                        BFWebViewUtils.externalLoadUrl(context, it)
                    }
                }
            }
        }
    }

    fun coinSum(coinBalanceList: List<CoinBalanceItem>?): Int {
        coinBalanceList ?: kotlin.run {
            return 0
        }
        // Adds balances only for the listed currency ids, truncating each to Int; other currencies
        // count as 0 and a null list gives 0. E.g. id 85 with 10 and id 91 with 5 sum to 10.
        return coinBalanceList.map { item ->
            when (item.currencyId) {
                "85", "86", "87", "88", "89", "90", "92", "93", "94" -> item.balance.toInt()
                else -> 0
            }
        }.sum()
    }

    //안전한 처리 람다
    inline fun <T> tryNull(block: () -> T): T? {
        // Catches every Throwable, errors included, and returns null in place of the result.
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Calls block for each key and value; returns Unit on success, or null if a lookup or the
     * block throws, which also ends the loop.
     */
    inline fun JSONObject._forEach(block: (String, Any) -> Unit) = tryNull {
        keys().forEach {
            block(it, get(it))
        }
    }

    /**
     * Builds the list by index; with a non-reified T the cast is unchecked, so a wrong T shows up
     * later where elements are used, not inside tryNull.
     */
    inline fun <T> JSONArray._toList() = tryNull {
        List(length()) {
            get(it) as T
        }
    }

    /**
     * Copies every key into a new mutable map with the same unchecked cast; any exception yields
     * null rather than a partial map.
     */
    inline fun <T> JSONObject._toMap() = tryNull {
        mutableMapOf<String, T>().apply {
            keys().forEach {
                put(it, get(it) as T)
            }
        }
    }
}
