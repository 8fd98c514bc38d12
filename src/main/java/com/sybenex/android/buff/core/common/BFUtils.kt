/*
 * Gathers app-wide helpers in one singleton object: device and screen checks, window brightness,
 * fonts, number and time text, banner link routing, encryption wrappers and JSON conversions. It
 * also holds process-wide state in plain fields: the cached Info and UserInfo, the selected API
 * server and several session flags. None of these fields are synchronized or persisted here.
 * Server configuration enters through setInfoApp, which caches an Info via setInfo, copies its
 * config into preferences and ViewOptions, and sets up the platform SDK; getCDNUrl and getPathList
 * later read the cached Info and the server type. appClearData ends a session and forces the LIVE
 * server, and setInfoApp calls it on the stage server when the user is not in the tester list.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.core.domain.usecase.di.DataBaseInterface
import com.sybenex.android.buff.core.model.BFBanner
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.model.ViewOptions
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.CustomizeMessagePreference
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.NcMopPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.ViewerSettingAdapter
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.home.EventBottomSheetDialogFragment
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.mop.NcGoogleSdk
import com.sybenex.android.mop.NcLogger
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.Utils

import dagger.hilt.EntryPoints

import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * A Kotlin object, so there is one instance per process and every caller sees the same field
 * values; writes from background threads are not synchronized.
 */
object BFUtils {

    const val TAG = "BFUtils"
    /**
     * Session flags reached only through the paired is/set and get/set functions near the end of
     * the object; they start as false or zero on each process start.
     */
    private var isReLogin = false
    private var reLoginTimer: Long = 0
    private var isNetworkFail: Boolean = false
    private var isRequestInfo = false
    private var isFirstPayment = false
    private var isCheckedFirstPaymentAPI = false
    /**
     * Values passed to the showNetworkWarningDialog callback: 0 when the user accepts the
     * data-charge warning, 1 when the user cancels it, 2 when no warning was needed.
     */
    const val DIALOG_3G_LTE_OK = 0
    const val DIALOG_3G_LTE_CANCEL = 1
    const val DIALOG_NOT_3G_LTE = 2

    /**
     * Last Info stored by setInfo; it stays null until then, and while it is null getCDNUrl falls
     * back to fixed per-server roots.
     */
    private var info: Info? = null

    /**
     * Current user cached in memory; setUserInfo and setUserInfoPreference both replace it, but
     * only setUserInfo runs secessionCheck.
     */
    private var userInfo: UserInfo? = null

    fun getUserInfo(): UserInfo? {
        return userInfo
    }

    /**
     * Replaces the cached user, then copies the withdrawal date into BuffInfo when the status
     * marks a withdrawn account; nothing is written to preferences here.
     */
    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        secessionCheck(userInfo)
    }


    /**
     * Passes a null theme, so theme attributes referenced inside the drawable are not resolved
     * against the caller's theme.
     */
    fun getDrawable(context: Context, id: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, id, null)
    }

    /**
     * Shows the first-payment popup only while the stored coin-popup flag is false: a dialog on
     * LARGE or XLARGE screens (per isTablet) and a new bottom sheet on all other screens. A null
     * activity does nothing at all.
     */
    fun showFirstPaymentPopup(activity: AppCompatActivity?, is24HoursPassed: Boolean, isShowedCoinPopup: Boolean) {
        activity?.let {
            if(!UserPreference.getShowedCoinPopup(it)) {
                if (isTablet(it)) {
                    BFAlertDialogUtils.showTabletEventFirstChargePopup(it, is24HoursPassed, isShowedCoinPopup)
                } else {
                    // Phones get a new fragment instance on each call, with its own arguments.
                    EventBottomSheetDialogFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("is24HoursPassed", is24HoursPassed)
                            putBoolean("isShowedCoinPopup", isShowedCoinPopup)
                        }
                    }.show(activity.supportFragmentManager, null)
                }
            }
            // Written even when the popup was skipped above, so the stored flag always ends up
            // equal to the last argument; passing false keeps the popup eligible on the next call.
            UserPreference.setShowedCoinPopup(it, isShowedCoinPopup)
        }
    }

    /**
     * With a non-null context, calls back at once with DIALOG_NOT_3G_LTE unless three conditions
     * hold: the device is on a mobile network, network notifications are on, and BuffInfo does not
     * yet record the warning as checked. When all three hold, the callback comes from the dialog's
     * OK or Cancel button instead. A null context never invokes the callback.
     */
    fun showNetworkWarningDialog(context: Context?, callback: (Int) -> Unit) {
        context?.let { nonNullContext ->
            if (isShowNetworkWarningDialog(nonNullContext) && !BuffInfo.getInstance().isShowNetworkWarningChecked) {
                BFAlertDialogUtils.show(
                    nonNullContext, "",
                    "3G/LTE 등의 환경에서는\n데이터 요금이 발생할 수 있습니다.", "확인", "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            callback(DIALOG_3G_LTE_OK)
                            // Returns the base listener's result unchanged; the override only adds
                            // the callback, and the cancel override below does the same.
                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            callback(DIALOG_3G_LTE_CANCEL)
                            return super.onClickCancel(dialog, which)
                        }
                    }
                )
            } else {
                // No warning applies, so the caller can proceed at once.
                callback(DIALOG_NOT_3G_LTE)
            }
        }
    }

    /**
     * Loads the font from assets on every call, with no cache; Typeface.createFromAsset throws if
     * the file is not among the app's assets.
     */
    fun getSpoqaBold(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/spoqa_han_sans_bold.ttf")
    }

    /**
     * FROM_HTML_MODE_LEGACY keeps the pre-N spacing between blocks, so both branches render the
     * same markup in the same way.
     */
    fun getFormHtml(str: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(str)
        }
    }

    /**
     * Loads the regular weight the same way getSpoqaBold loads the bold one, also without caching.
     */
    fun getSpoqaRegular(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/spoqa_han_sans_regular.ttf")
    }

    /**
     * True only when the current network type is mobile and the user has network notifications
     * turned on; a null context yields false.
     */
    private fun isShowNetworkWarningDialog(context: Context?): Boolean {
        return context?.let {
            BFNetworkTypeCheckManager.getNewNetworkType(it) == BFNetworkInfoManager.NETWORK_STATUS.TYPE_MOBILE &&
                    DevicePreference.isNetworkNotificationOn(it)
        } ?: false
    }

    // 특정 컨텐츠 중 새롭게 변경된 js, css가 동작하기 위해 어떤 name인지 체크해서 알려줌
    fun getCustomUserAgent(context: Context?): String {
        // Builds BUFFTOON_DATA followed by a parenthesized list of key/value pairs separated by
        // semicolons, then a trailing semicolon, e.g. BUFFTOON_DATA(app_version/…;platform_name/M
        // X100;platform_type/aos;platform_version/14;inject_css_name/a;inject_js_name/b); where
        // each inject part appears only when its name is stored. A null context omits both inject
        // parts.
        val stringBuilder: StringBuilder = StringBuilder("BUFFTOON_DATA").apply {
            append("(app_version/6.4.30")
            append(";platform_name/${getDeviceModel()}")
            append(";platform_type/aos")
            append(";platform_version/${getDeviceVersion()}")
        }

        context?.run {
            UserPreference.getInjectCSSName(this)?.let {
                stringBuilder.append(";inject_css_name/$it")
            }
            UserPreference.getInjectJSName(this)?.let {
                stringBuilder.append(";inject_js_name/$it")
            }
        }

        // The closing parenthesis has to come after the optional inject names so that they stay
        // inside the list; the final semicolon follows it.
        stringBuilder.append(")")
        return stringBuilder.append(";").toString()
    }

    /**
     * Devices with a LARGE or XLARGE layout may rotate freely, and all others are locked to
     * portrait. Any exception from the orientation request is logged and ignored, which leaves the
     * previous orientation in place.
     */
    fun setScreenOrientation(activity: Activity) {
        // setScreenOrientation: 화면이 맞게 분기처리
        try {
            activity.requestedOrientation =
                if (isTablet(activity)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            Log.d(TAG, "setScreenOrientation error : $e")
        }
    }

    /**
     * Returns true when the display's shorter side, measured in dp, is at most 600. It uses real
     * metrics, which include the system bars. Example: 1080×2400 px at density 2.625 is
     * 411.4×914.3 dp, the shorter side is 411.4, so the result is true; 1600×2560 px at density
     * 2.0 gives 800, so false.
     */
    fun isFoldable(context: Context): Boolean {
        val displayMetrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.isActivity {
                // DisplayManager's default display: unlike Context.getDisplay it needs no window-bound context.
                it.getSystemService(DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)?.getRealMetrics(displayMetrics)
            }
        } else {
            context.isActivity {
                @Suppress("DEPRECATION")
                it.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            }
        }

        val widthInPixels = displayMetrics.widthPixels
        val heightInPixels = displayMetrics.heightPixels
        // Despite the variable name, this is the density scale factor (1.0 at 160 dpi), which is
        // what the pixel-to-dp division needs.
        val densityDpi = displayMetrics.density
        val widthDp = ((widthInPixels) / (densityDpi))
        val heightDp = ((heightInPixels) / (densityDpi))
        val smallestWidth = min(widthDp, heightDp)

        Log.d(TAG, "is7inchScreenLayout: smallestWidth = $smallestWidth")

        return smallestWidth <= 600f
    }

    /**
     * Checks only the screenLayout size bucket: LARGE or XLARGE counts as a tablet, while SMALL,
     * NORMAL and undefined do not. Because it ignores dp width, it can disagree with isFoldable.
     */
    fun isTablet(context: Context): Boolean {
        val isTablet =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val isTablet2 =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
        return isTablet || isTablet2
    }

    /**
     * Builds deviceId=<uuid>;deviceType=aos;session=<token>, with an empty session when no user is
     * logged in, and AES-CBC encrypts it with the hybrid key and IV from BuffInfo. The nullable
     * result comes straight from BFCryptoUtils.
     */
    fun getNbtHeader(context: Context): String? {
        val sb = StringBuilder()
        sb.append("deviceId=")
        val deviceUuid = BFDeviceUuidFactory(context).deviceUuid
        sb.append(deviceUuid)
        sb.append(";deviceType=aos")
        val session = AccountPreference.getLoginSessionToken(context)
        sb.append(";session=")
        sb.append(session ?: "")
        return BFCryptoUtils.encryptAESCBC(
            BuffInfo.getInstance().getHybridKey(context),
            BuffInfo.getInstance().getIvKey(context),
            sb.toString()
        )
    }

    /**
     * Uses the same hybrid key and IV as getNbtHeader, for any message the caller passes.
     */
    fun getBFEncryptAESCBC(context: Context, msg: String): String? {
        return BFCryptoUtils.encryptAESCBC(
            BuffInfo.getInstance().getHybridKey(context),
            BuffInfo.getInstance().getIvKey(context),
            msg
        )
    }

    /**
     * Decrypts with the separate EPUB key and IV rather than the hybrid pair used by the two
     * encrypt helpers, so data prepared for one side cannot be read with the other side's keys.
     */
    fun getBFEpubDecryptAESCBC(context: Context, msg: String): String? {
        return BFCryptoUtils.decryptAESCBC(
            BuffInfo.getInstance().getEpubAlgorithmKey(context),
            BuffInfo.getInstance().getEpubIvKey(context),
            msg
        );
    }

    /**
     * 모델명을 출력한다.
     *
     * @return model 정보
     */
    fun getDeviceModel(): String {
        // Avoids repeating the maker name: manufacturer M with model "M X100" gives "M X100", and
        // with model "X100" also gives "M X100". The prefix check is case-sensitive, so model "m
        // X100" gives "M m X100".
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

    /**
     * 버전명을 출력한다.
     *
     * @return version 정보
     */
    fun getDeviceVersion(): String = Build.VERSION.RELEASE

    /**
     * Applies the brightness saved for the current viewer type, either the novel (EPUB) viewer or
     * the other viewer. When auto brightness is the string true, the system setting is read, but
     * changeScreenBrightness then ignores that value and hands control back to the system. A saved
     * value of -1 means no choice was made and maps to half of BRIGHTNESS_MAX.
     * Settings.System.getInt throws SettingNotFoundException when there is no brightness entry,
     * and nothing here catches it.
     */
    fun setBrightness(activity: AppCompatActivity) {
        if (BFViewerSettings.isNovelViewer()) {
            if (EpubViewerPreference.getAutoBrightness() == "true") {
                changeScreenBrightness(
                    activity, Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                )
            } else {
                changeScreenBrightness(
                    activity,
                    if (EpubViewerPreference.getBrightnessValue() == -1) ViewerSettingAdapter.BRIGHTNESS_MAX / 2 else EpubViewerPreference.getBrightnessValue()
                )
            }
        } else {
            // Handles the same two cases as the novel branch, reading from ViewerPreference
            // instead.
            if (ViewerPreference.getAutoBrightness() == "true") changeScreenBrightness(
                activity, Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            )
            else changeScreenBrightness(
                activity,
                if (ViewerPreference.getBrightnessValue() == -1) ViewerSettingAdapter.BRIGHTNESS_MAX / 2 else ViewerPreference.getBrightnessValue()
            )
        }
    }

    /**
     * Maps a 0–255 value onto the window's 0–1 scale, e.g. 128 becomes about 0.502. When the
     * active viewer's auto-brightness flag is true, the value is ignored and
     * BRIGHTNESS_OVERRIDE_NONE returns control to the system. A null activity turns every step
     * into a no-op through the safe calls.
     */
    fun changeScreenBrightness(activity: AppCompatActivity?, brightnessValue: Int) {
        val window = activity?.window
        val layoutParams = window?.attributes
        val targetSetting = if (BFViewerSettings.isNovelViewer()) {
            EpubViewerPreference.getAutoBrightness()
        } else {
            ViewerPreference.getAutoBrightness()
        }
        layoutParams?.screenBrightness =
            if (targetSetting == "true") WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else brightnessValue * 1f / 255
        // Reassigning attributes is what makes the window apply the change; editing the
        // LayoutParams object alone does not.
        window?.attributes = layoutParams
    }

    /**
     * Returns the platform SDK's own user agent, unlike getCustomUserAgent, which builds the app's
     * agent string.
     */
    fun getNcSdkUserAgent(): String {
        return Utils.getCustomUserAgent()
    }


    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled with str_sharing, so the user picks the
     * target app every time.
     */
    fun showSharedPopup(context: Context, message: String) {
        val chooser = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }.run {
            Intent.createChooser(this, context.getString(R.string.str_sharing))
        }
        Log.d(TAG, "showSharedPopup: chooser = ${chooser}.")
        context.startActivity(chooser)
    }

    fun getInfo(): Info? {
        return this.info
    }

    /**
     * Caches the Info and copies four config options into ViewOptions statics; a null config sets
     * all four to null. No preferences are touched here, because setInfoApp does that.
     */
    fun setInfo(info: Info) {
        this.info = info
        ViewOptions.freeChargeOptionsStr = info.config?.nativeOptionsFreecharge
        ViewOptions.contactOptionsStr = info.config?.nativeOptionsContact
        ViewOptions.aboutOptionsStr = info.config?.nativeOptionsAbout
        ViewOptions.isUsedPincrux = info.config?.pincruxFreeChargeUse
    }

    /**
     * Shortens counts into Korean units, where 만 is 10,000 and 억 is 100,000,000. Examples:
     * 250,000,000 gives 2억+; 35,000,000 gives 3 × 1000, shown as 3,000만+, rounded down to a
     * multiple of ten million; 1,234,567 becomes 1,234 thousands, then 1,234,000 / 10,000 = 123.4,
     * shown as 123.4만; 12,345 gives 1.2만. Numbers of 9,999 and below, negatives included, are only
     * comma-formatted. Any exception yields an empty string.
     */
    fun getNumberConvert(number: Int): String {
        try {

            return if (number >= 100000000) {
                val firstStr = number / 100000000
                val firstUnit = firstStr
                "${getNumberComma(firstUnit)}억+"
            } else if (number >= 10000000) {
                val firstStr = number / 10000000
                val firstUnit = firstStr * 1000
                "${getNumberComma(firstUnit)}만+"
            } else if (number >= 1000000) {
                // Dividing by 1000 and truncating keeps exactly one decimal digit of 만, so 19,999
                // gives 19, then 1.9만 rather than 2만. The Float goes through text and is parsed
                // back, so getNumberComma receives the same value.
                val firstStr = (number / 1000f).toInt()
                val firstUnit = "${firstStr * 1000 / 10000f}"
                "${getNumberComma(firstUnit.toFloat())}만"
            } else if (number >= 10000) {
                // Uses the same arithmetic as the branch above; the two branches differ only in
                // the range they cover.
                val firstStr = (number / 1000f).toInt()
                val firstUnit = "${firstStr * 1000 / 10000f}"
                "${getNumberComma(firstUnit.toFloat())}만"
            } else {
                "${getNumberComma(number)}"
            }

        } catch (e: Exception) {
            return ""
        }

    }

    /** 숫자 콤마에 사용되는 노드  */
    fun getNumberComma(number: Int?): String {
        // Formats with grouping and no decimals, e.g. 1234567 gives 1,234,567, using the default
        // locale's grouping symbol; null gives an empty string.
        try {
            if (number == null) {
                return ""
            }
            val formatter = DecimalFormat("#,###")
            return formatter.format(number)
        } catch (e: Exception) {
            return ""
        }
    }

    /** 숫자 콤마에 사용되는 노드  */
    fun getNumberComma(number: Float?): String {
        // First rounds to one decimal using a Locale.US pattern, so the decimal point always
        // parses back with toFloat. Then #,###.# drops a zero decimal: 2.04 becomes 2.0, then 2;
        // 1234.56 becomes 1234.6, then 1,234.6.
        try {
            if (number == null) {
                return ""
            }
            val formatter = DecimalFormat("#,###.#")
            val firstNumber = "%.1f".format(Locale.US, number)
            return formatter.format(firstNumber.toFloat())
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Recovers the pre-discount price from the sale price and a discount percent: 80 coins at 20
     * gives 80 × (100 / 80) = 100. toInt truncates the product, so a result such as 99.9 becomes
     * 99. A null ratio returns the sale price unchanged.
     */
    fun getSaleOriginalValue(saleCoin: Int, saleRatio: Int?): Int {
        saleRatio?.let {
            val originalCoinF = 100F / (100 - it.toFloat())
            val originalCoin = saleCoin * originalCoinF
            return originalCoin.toInt()
        } ?: run {
            return saleCoin
        }
    }

    /**
     * Returns true when a login session token is stored. Otherwise it shows the login dialog,
     * passing on location, idx, redirect and the launcher, and returns false, so callers should
     * stop their action on false.
     */
    fun checkLoginPopup(
        context: Context,
        location : String = "etc",
        idx : Int? = 0,
        redirect: Redirect? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    ): Boolean {
        if (AccountPreference.getLoginSessionToken(context) != null) {
            return true
        } else {
            BFAlertDialogUtils.showLogin(context, resultLauncher, location, idx , redirect = redirect)
            return false
        }
    }

    /**
     * Runs fetchAppInfo in a new CoroutineScope on the main dispatcher. The scope is not tied to
     * any lifecycle, so the work is not cancelled when a screen closes.
     */
    fun getAppInfo(callback: (Info) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            fetchAppInfo(callback)
        }
    }

    /**
     * Only status code 4, the withdrawn state, copies the withdrawal date into BuffInfo, using an
     * empty string when the date is absent; for any other code the previously stored date stays.
     */
    private fun secessionCheck(userInfo: UserInfo) {
        // 사용자정보에서 유저 상태가 탈퇴가 아니면 나와라 (4: 탈퇴)
        if(userInfo.buffUserStatus?.code == 4) {
            BuffInfo.getInstance().secessionDt = userInfo.buffUserStatus?.secessionDt ?: ""
        }
    }

    /**
     * Unlike setUserInfo, this also saves the user's index, nickname, id, profile image and login
     * name to AccountPreference, storing empty strings for nulls, and it skips secessionCheck.
     */
    fun setUserInfoPreference(context: Context, userInfo: UserInfo) {
        this.userInfo = userInfo
        AccountPreference.setUserIdx(context, userInfo.userIdx ?: "")
        AccountPreference.setLoginUserNickName(context, userInfo.userName ?: "")
        AccountPreference.setLoginUserGuid(context, userInfo.userId ?: "")
        AccountPreference.setLoginProfileImageUrl(context, userInfo.profileImg ?: "")
        AccountPreference.setLoginName(context, userInfo.loginName ?: "")
    }

    /**
     * Turns remaining seconds into Korean text. Values from 1 to 60 show 1분 남음. Above 60: 125
     * gives 2 minutes; 3,700 gives 61 minutes, i.e. 1 hour, shown as 1시간 1분; 90,061 gives 1 day
     * and 1 hour, shown as 1일 1시간 with the minutes left out. For zero or less the text depends on
     * usedCount: above 0 means the charge is full, otherwise free use is available.
     */
    fun convertRemainTimeText(remainGiveTime: Int, usedCount: Int): String {
        // 남은시간
        var remainTime = "무료 사용 가능"

        // 3. 충전가능시간이 있으면
        if (remainGiveTime in 1..60) {
            remainTime = "1분 남음"
        } else if (remainGiveTime > 60) {
            // 3-1. 충전가능시간이 남아 있으면
            val min = remainGiveTime / 60
            val hour = min / 60
            val day = hour / 24
            val realHour = hour - day * 24
            // realMin subtracts only realHour, so it is correct only when day is 0, which is the
            // only case in which it is shown.
            val realMin = min - realHour * 60
            remainTime = if (day > 0) {
                "${day}일 ${realHour}시간 남음"
            } else if (day == 0 && realHour >= 0) {
                if (realHour == 0) {
                    "${realMin}분 남음"
                } else {
                    "${realHour}시간 ${realMin}분 남음"
                }
            } else {
                "${realMin}분 남음"
            }
        } else {
            // 3-2. 충전가능시간이 없으면
            remainTime = if (usedCount > 0) {
                "최대 충전 완료"
            } else {
                "무료 사용 가능"
            }
        }
        return remainTime
    }

    /**
     * Fetches the advertising ID on a new thread, because AdvertisingIdClient.getAdvertisingIdInfo
     * must not run on the main thread; failures such as missing Play services are only logged.
     */
    fun getAdIdThread(context: Context) {
        var adInfo: AdvertisingIdClient.Info? = null
        object : Thread() {
            override fun run() {
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: Exception) {
                    Log.d(TAG, "getAdIdThread error : $e")
                }
            }
        }.start()
    }

    /**
     * Opens the store page for this app's own package through the market scheme.
     */
    fun onGoGoogleMarket(context: Context?) {
        context?.let {
            it.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${it.packageName}")
                )
            )
        }
    }

    /**
     * Logs out, then clears local data: the database tables, the customize message cache, the
     * current user index and the stored server type. After that the API server is forced to LIVE.
     * With isRestart, a dialog then asks the user to relaunch the app. A null context does
     * nothing.
     */
    fun appClearData(context: Context?, isRestart: Boolean) {
        context?.let {
            BFLoginAndLogoutObservable.logoutAll(false, it)
            // The Hilt entry point comes from the application context, so it does not depend on
            // the kind of context passed in.
            val entryPoint = EntryPoints.get(
                BuffApplication.getApplicationContext(),
                DataBaseInterface::class.java
            )
            // This coroutine is launched without an owner and is not awaited, so the table clear
            // can finish after this function returns.
            CoroutineScope(Dispatchers.IO).launch { clearAllTables(entryPoint) }
            // Customize Message 테이블 정리
            CustomizeMessagePreference.saveCustomizeMessage(context, null)
            CustomizeMessagePreference.setCustomizeMessageVersion(context, "")
            UserPreference.setCurrentUserIdx(it, "")
            // server 타입, url 등을 초기화 하기 위해 서버타입 정보 리셋
            UserPreference.setServerType(context, null)
            setAPIServer(ServerType.LIVE)
            Log.e(TAG, "appClearData: APIServer = ${getAPIServer()}")

            // The server name in the message is read right after the preference was reset, so it
            // falls back to live whenever the reset leaves it null.
            if (isRestart) BFAlertDialogUtils.show(
                context,
                null,
                "${UserPreference.getServerType(context) ?: "live"}망으로 변경되었습니다.\n앱을 재실행해 주세요.",
                "앱 종료",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    // OK closes the task with finishAffinity only when the context is an Activity;
                    // for any other context the button closes nothing.
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        (it as? Activity)?.finishAffinity()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
        }
    }

    /**
     * Returns the top activity's short class name without its first character; for an activity
     * inside the app package that character is the leading dot, so .feature.home.HomeActivity
     * gives feature.home.HomeActivity. On M and later it reads the app's first own task and
     * returns null for an empty name; earlier versions use getRunningTasks(1). A null context or
     * no task gives null.
     */
    fun getTopActivityName(context: Context?): String? {
        context?.let {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (am.appTasks.size > 0) {
                    val shortClassName = am.appTasks[0].taskInfo.topActivity?.shortClassName
                    return when {
                        shortClassName != null && shortClassName.isNotEmpty() -> shortClassName.substring(1)
                        else -> null
                    }
                }
            } else {
                val rs: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(1)
                if (rs.isNotEmpty()) {
                    return rs[0].topActivity?.shortClassName?.substring(1)
                }
            }
        }

        return null
    }

    /**
     * Catches Throwable, so Errors as well as exceptions turn into null, and a block that
     * legitimately returns null looks the same as a failure.
     */
    fun <T> tryNull(block: () -> T): T? {
        return try { block() } catch (_: Throwable) { null }
    }

    /**
     * Passes each key with JSONObject.get, so a JSON null arrives as JSONObject.NULL, not Kotlin
     * null. Returns Unit when every key was visited and null when something threw; in that case
     * the earlier keys were already handled.
     */
    inline fun JSONObject._forEach(crossinline block: (String, Any) -> Unit): Unit? {
        return try { this.keys().forEach { k -> block(k, this[k]) } } catch (_: Throwable) { null }
    }

    /**
     * The cast to T is unchecked because of type erasure, so a wrong T is not caught here and
     * fails later where a value is used. Because _forEach swallows errors, a failure partway
     * through returns the entries collected so far rather than null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> JSONObject._toMap(): Map<String, T>? {
        return try {
            val map = mutableMapOf<String, T>()
            this._forEach{ k, v ->
                map[k] = v as T
            }
            map
        } catch (_: Throwable) { null }
    }

    /**
     * Has the same erasure caveat as _toMap, but here any exception during the mapping makes the
     * whole result null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> JSONArray._toList(): List<T>? {
        return try {
            (0 until this.length()).map { this.get(it) as T }
        } catch (_: Throwable) { null }
    }

    /**
     * Built once on first access and then shared; since it is a MutableList, any change one caller
     * makes is seen by every later reader.
     */
    val autoCommentList by lazy {
        mutableListOf(
            "취향 아니다.",
            "교훈적이다.",
            "무료 보는 게 행복.",
            "못생겨 보기 고역.",
            "굳이 이래야하나 난감.",
            "열과 성의로 치프로 치중.",
            "운명인가 너무 내 이야기.",
            "재미 얻으려고 보는 건데 참..",
            "소재가 좋아 나 같은 사람이 많이 보겠군.",
            "커플들이 무료만 아니면 얼른 결제할듯.",
            "동성이랑 같이 보면 ok할 내용 ㅯㅯ.",
            "동성이랑 같이 보는게 왜 이리 불편함ㅋ.",
            "코인 쓰면서 보니까 만화가로서 고맙 ㅠㅠ.",
            "잘 보고 있습니다. 만화가 작가님 사랑합니다~"
        )
    }

    /**
     * The getter hands out the list itself, not a copy, so callers add and remove episode indexes
     * directly. It lives only in memory and is empty again after a process restart.
     */
    private val readEpisodeIdxList = mutableListOf<Int>()
    fun getReadEpisodeIdxList() = readEpisodeIdxList

    /**
     * Returns nine image URLs, indexes 0–8, under the about folder of the CDN root; LARGE or
     * XLARGE screens get the t files and other screens the m files. The root already ends in a
     * slash, so the relative path must not start with one.
     */
    fun getPathList(context: Context): List<String> {
        return if (isTablet(context)) {
            mutableListOf<String>().apply {
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_0.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_1.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_2.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_3.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_4.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_5.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_6.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_7.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_t_8.jpg")
            }

        } else {
            mutableListOf<String>().apply {
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_0.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_1.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_2.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_3.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_4.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_5.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_6.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_7.jpg")
                add(getCDNUrl(context) + "app/about/v6_2_5/about_m_8.jpg")
            }
        }
    }

    /**
     * Routes a banner by its linkMoveType code: 1 opens SeriesHomeActivity with seriesIdx, 2
     * passes the event page under the stored home URL to BFSchemeUtils, 3, 5 and 6 pass linkUrl to
     * BFSchemeUtils unchanged, and 4 opens linkUrl in BFWebViewActivity. Unknown codes, a missing
     * referenceIdx or linkUrl, or a null context or banner do nothing.
     */
    fun sendBannerLink(context: Context?, banner: BFBanner?) {
        if (context != null && banner != null) {
            when (banner.linkMoveType.code) {
                1 -> { //작품 상세
                    banner.referenceIdx?.let {
                        val intent = Intent(context, SeriesHomeActivity::class.java).apply {
                            putExtra("seriesIdx", it)
                        }
                        context.startActivity(intent)
                    }
                }
                2 -> { //이벤트
                    banner.referenceIdx?.let {
                        BFSchemeUtils.handleScheme(
                            context,
                            "${UserPreference.getHomeUrl(context)}/events/$it"
                        )
                    }
                }
                3 -> { //외부 웹 (scheme)
                    banner.linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
                4 -> { //외부 웹 (interna webview)
                    banner.linkUrl?.let {
                        val intent = Intent(context, BFWebViewActivity::class.java).apply {
                            putExtra("url", it)
                        }
                        context.startActivity(intent)
                    }
                }
                5 -> { //외부 웹(browser)
                    banner.linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
                6 -> { //Today's Keyword
                    banner.linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
            }
        }

    }
    /**
     * Applies the same routing as the BFBanner version, for callers that hold the raw fields; any
     * change to one mapping has to be copied to the other.
     */
    fun sendBannerLink(context: Context?, linkMoveType : Int, referenceIdx : Int?, linkUrl : String?) {
        if (context != null) {
            when (linkMoveType) {
                1 -> { //작품 상세
                    referenceIdx?.let {
                        val intent = Intent(context, SeriesHomeActivity::class.java).apply {
                            putExtra("seriesIdx", it)
                        }
                        context.startActivity(intent)
                    }
                }
                2 -> { //이벤트
                    referenceIdx?.let {
                        BFSchemeUtils.handleScheme(context, "${UserPreference.getHomeUrl(context)}/events/$it")
                    }
                }
                3 -> { //외부 웹 (scheme)
                    linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
                4 -> { //외부 웹 (interna webview)
                    linkUrl?.let {
                        val intent = Intent(context, BFWebViewActivity::class.java).apply {
                            putExtra("url", it)
                        }
                        context.startActivity(intent)
                    }
                }
                5 -> { //외부 웹(browser)
                    linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
                6 -> { //Today's Keyword
                    linkUrl?.let {
                        BFSchemeUtils.handleScheme(context, it)
                    }
                }
            }
        }

    }

    /**
     * Adds up the balances of the paid, event and bonus currencies for AOS, iOS and web; any other
     * currency id counts as 0. Null or empty input gives 0.
     */
    fun coinSum(coinBalanceList: List<CoinBalanceItem>?): Int {
        if (coinBalanceList != null) {
            val list = mutableListOf<Int>()
            coinBalanceList.forEach { item ->
                list.add(
                    when (item.currencyId) {
                        BFConst.AOS_PAID_CURRENCY_ID, BFConst.AOS_EVENT_CURRENCY_ID,
                        BFConst.iOS_PAID_CURRENCY_ID, BFConst.iOS_EVENT_CURRENCY_ID,
                        BFConst.WEB_PAID_CURRENCY_ID, BFConst.WEB_EVENT_CURRENCY_ID,
                        BFConst.AOS_BONUS_CURRENCY_ID, BFConst.iOS_BONUS_CURRENCY_ID,
                        BFConst.WEB_BONUS_CURRENCY_ID -> {
                            item.balance.toInt()
                        }
                        else -> 0
                    }
                )
            }
            return list.sum()
        }
        return 0
    }

    /**
     * Applies a server Info response in a fixed order: it caches the Info and copies each present
     * config value into preferences, leaving the old preference when a value is absent. It then
     * enforces the stage tester list, refreshes ViewOptions, stores the MOP settings and finally
     * sets up the platform SDK. With a null result the preference block is skipped, but
     * ViewOptions and the MOP preferences are still overwritten with nulls, and the SDK gets
     * fallback URLs.
     */
    fun setInfoApp(context: Context, response: BFResponse<Info>) {
        Log.d(TAG, "setInfoApp: ")
        response.result?.apply {
            setInfo(this)
            this.config?.appId?.let { UserPreference.setAppId(context, it) }
            this.config?.loginProvider?.google?.let { UserPreference.setMobileSdkGoogleLoginButton(context, it) }
            this.config?.loginProvider?.facebook?.let { UserPreference.setMobileSdkFacebookLoginButton(context, it) }
            this.config?.loginProvider?.plaync?.let { UserPreference.setMobileSdkPlayncLoginButton(context, it) }
            this.config?.loginProvider?.apple?.let { UserPreference.setMobileSdkAppleLoginButton(context, it) }
            this.config?.loginProvider?.np_email?.let { UserPreference.setMobileSdkNpEmailButton(context, it) }
            this.config?.loginProvider?.np_phone?.let { UserPreference.setMobileSdkNpPhoneButton(context, it) }
            this.config?.loginProvider?.twitter?.let { UserPreference.setMobileSdkTwitterButton(context, it) }
            this.config?.loginProvider?.line?.let { UserPreference.setMobileSdkLineButton(context, it) }
            this.config?.loginProvider?.vk?.let { UserPreference.setMobileSdkVKButton(context, it) }
            this.config?.openSourceLicenseUrl?.let { UserPreference.setOpenSourceUrl(context, it) }
            this.config?.eventPolicyUrl?.let { UserPreference.setEventPolicyUrl(context, it) }
            this.config?.bufftoonWebViewPaths?.let { UserPreference.setBufftoonWebViewPaths(context, it) }
            this.config?.lastVersionName?.let { DevicePreference.setLastAppVersionName(context, it) }
            this.config?.bufftoonWebViewStyleUrl?.let { UserPreference.setBufftoonWebViewStyleUrl(context, it) }
            this.config?.errorMessageV2DataUrl?.let { UserPreference.setCustomizeMessageUrl(context, it) }
            this.config?.urlOpenType?.current?.let { UserPreference.setCurrentUrl(context, it) }
            this.config?.bufftoonUrl?.let { UserPreference.setHomeUrl(context, it) }
            this.config?.webLoginUrl?.let { UserPreference.setWebLoginUrl(context, it) }
            this.config?.serviceNoticeUrl?.let { UserPreference.setServiceNoticeUrl(context, it) }
            this.config?.termsUrlV6?.let { UserPreference.setTermsUrl(context, it) }
            this.config?.faqUrl?.let { UserPreference.setFaqUrl(context, it) }
            this.config?.operationUrl?.let { UserPreference.setOperationUrl(context, it) }
            this.config?.oneOnOneInquiryUrl?.let { UserPreference.setInquiryUrl(context, it) }
            this.config?.eventsUrl?.let { UserPreference.setEventsUrl(context, it) }
            this.config?.privacyUrl?.let { UserPreference.setPrivacyUrl(context, it) }
            this.config?.aboutUrl?.let { UserPreference.setBufftoonAboutURL(context, it) }
            this.config?.bizInfoUrl?.let { UserPreference.setBizInfoURL(context, it) }
            this.config?.chargeUrl?.let { UserPreference.setChargeUrl(context, it) }
            this.config?.contactUrl?.let { UserPreference.setContactUrl(context, it) }
            this.config?.contestsUrl?.let { UserPreference.setContestsUrl(context, it) }
            this.config?.bizEmailAddress?.let { UserPreference.setBizContactEmail(context, it) }
            // The version check runs before the new version is stored, so it can still compare
            // against the previous value.
            this.config?.errorMessageV2DataVersion?.let { version ->
                CustomizeMessagePreference.checkCustomizeMessageVersion(context, version)
                CustomizeMessagePreference.setCustomizeMessageVersion(context, version)
            }
            this.config?.signUpPolicyUrl?.let { UserPreference.setSignUpPolicyUrl(context, it) }
            this.config?.welcomeEventIdx?.let { BuffInfo.getInstance().welcomeEventIdx = it }
            this.config?.policyTermsUrl?.let { UserPreference.setPolicyTermsUrl(context, this.config?.policyTermsUrl ?: "") }

            // TESTER
            this.config?.testerUserIdxes?.let {
                // Tester enforcement applies only to the stage server type; a missing server type
                // counts as live.
                val serverType = UserPreference.getServerType(context) ?: "live"

                if (serverType == "stage") {
                    // Prefers the current user index and falls back to the account's index; an
                    // empty result skips the check, so a logged-out user is not cleared.
                    val targetIdx = if (UserPreference.getCurrentUserIdx(context) != null && UserPreference.getCurrentUserIdx(context) != "")
                        UserPreference.getCurrentUserIdx(context)!!
                    else AccountPreference.getUserIdx(context) ?: ""

                    if (targetIdx != "") {
                        // The list is split on bare commas and entries are compared exactly, so
                        // spaces around an entry become part of it. A user who is not listed gets
                        // appClearData with a restart prompt, which also switches the app back to
                        // LIVE.
                        val checkTestUser = it.split(",").contains(targetIdx)

                        if (!checkTestUser) appClearData(context, true)
                    }
                }
            }

            // webViewInjectCSS && webViewInjectJS 한번에 저장이 되어야 함
            val injectCss = this.config?.webViewInjectCSS
            val injectJs = this.config?.webViewInjectJS
            // Both snippets are saved in one call only when both are present, so a response that
            // carries only one of them leaves the stored pair untouched.
            if (injectCss != null && injectJs != null) {
                UserPreference.setWebViewInjectCode(context, injectCss, injectJs)
            }
            this.config?.injectCSSName?.let { UserPreference.setInjectCSSName(context, it) }
            this.config?.injectJSName?.let { UserPreference.setInjectJSName(context, it) }
            this.config?.freeChargeUrl?.let { UserPreference.setFreeChargeUrl(context, it) }
            this.config?.homeRefreshInterval?.let { UserPreference.setHomeRefreshInterval(context, it) }

            this.config?.secretBenefitsPopupImageUrl?.let { UserPreference.setSecretBenefitsPopupImageUrl(context, it) }
            this.config?.welcomePopupImageUrl?.let { UserPreference.setWelcomePopupImageUrl(context, it) }
            this.config?.pushSettingPopupContentsImageUrl?.let { UserPreference.setPushSettingPopupContentsImageUrl(context, it) }
            this.config?.firstPaymentPopupImageUrl?.let { UserPreference.setFirstPaymentPopupImageUrl(context, it) }
            this.config?.firstPaymentAfter24hPopupImageUrl?.let { UserPreference.setFirstPaymentAfter24hPopupImageUrl(context, it) }
            this.config?.freeAfterLoginPopupImageUrl?.let { UserPreference.setFreeAfterLoginPopupImageUrl(context, it) }
            // Each URL check string is stored only when present; freechargeOcb goes through
            // setOKCashBagURL rather than one of the setCheck setters.
            this.config?.urlCheckString?.let { urls ->
                urls.about?.let { check -> UserPreference.setCheckAbout(context, check) }
                urls.audioPlayer?.let { check -> UserPreference.setCheckAudioPlayer(context, check) }
                urls.chargeGive?.let { check -> UserPreference.setCheckChargeGive(context, check) }
                urls.chargeHistory?.let { check -> UserPreference.setCheckChargeHistory(context, check) }
                urls.chargeList?.let { check -> UserPreference.setCheckChargeList(context, check) }
                urls.chargeRefund?.let { check -> UserPreference.setCheckChargeRefund(context, check) }
                urls.coinCharge?.let { check -> UserPreference.setCheckCoinCharge(context, check) }
                urls.commentType1?.let { check -> UserPreference.setCheckCommentType1(context, check)}
                urls.commentType2?.let { check -> UserPreference.setCheckCommentType2(context, check)}
                urls.event?.let { check -> UserPreference.setCheckEvent(context, check) }
                urls.faq?.let { check -> UserPreference.setCheckFaq(context, check) }
                // 오케이캐쉬백 url 처리
                urls.freechargeOcb?.let { check -> UserPreference.setOKCashBagURL(context, check) }
                urls.homeUrl?.let { check -> UserPreference.setCheckHomeUrl(context, check) }
                urls.loginError?.let { check -> UserPreference.setCheckLoginError(context, check) }
                urls.myLibrary?.let { check -> UserPreference.setCheckMyLibrary(context, check) }
                urls.notice?.let { check -> UserPreference.setCheckNotice(context, check) }
                urls.payment?.let { check -> UserPreference.setCheckPayment(context, check) }
                urls.playncCheckRealName?.let { check -> UserPreference.setCheckPlayncCheckRealName(context, check) }
                urls.playncClose?.let { check -> UserPreference.setCheckPlayncClose(context, check) }
                urls.playncGuardianResult?.let { check -> UserPreference.setCheckPlayncGuardianResult(context, check) }
                urls.playncIdentify?.let { check -> UserPreference.setCheckPlayncIdentify(context, check) }
                urls.policy?.let { check -> UserPreference.setCheckPolicy(context, check) }
                urls.recomment?.let { check -> UserPreference.setCheckRecomment(context, check) }
                urls.revoke?.let { check -> UserPreference.setCheckRevoke(context, check) }
                urls.selfCertResult?.let { check -> UserPreference.setCheckSelfCertResult(context, check) }
                urls.series?.let { check -> UserPreference.setCheckSeries(context, check) }
                urls.seriesList?.let { check -> UserPreference.setCheckSeriesList(context, check) }
                urls.seriesViewer?.let { check -> UserPreference.setCheckSeriesViewer(context, check) }
                urls.withdraw?.let { check -> UserPreference.setCheckWithdraw(context, check) }
            }
        }

        // When a result is present, these lines repeat what setInfo already did; when the result
        // is null, they clear all four options.
        ViewOptions.isUsedPincrux = response.result?.config?.pincruxFreeChargeUse
        ViewOptions.freeChargeOptionsStr = response.result?.config?.nativeOptionsFreecharge
        ViewOptions.contactOptionsStr = response.result?.config?.nativeOptionsContact
        ViewOptions.aboutOptionsStr = response.result?.config?.nativeOptionsAbout

        // Placed after the check-string block so that, on OPDEV, the config's homeUrl overrides
        // any urls.homeUrl stored above.
        if (getAPIServer() == ServerType.OPDEV) {
            // 개발 서버의 경우에는 동작확인을 위해 checkUrl에 homeUrl을 넣어 줌
            response.result?.config?.homeUrl?.let { check -> UserPreference.setCheckHomeUrl(context, check) }
        }

        // MOP config info serialize
        NcMopPreference.setMopAppSignature(context, response.result?.config?.signature)
        // These preference writes run even when the result is null, and in that case they store
        // nulls.
        NcMopPreference.setMopApiUrl(context, response.result?.config?.apiUrl)
        NcMopPreference.setPlayncLoginApiUrl(context, response.result?.config?.playncLoginApiUrl)

        // MOP 초기화
        Log.d(TAG, "setInfoApp: NcPlatformSdk isInitialized = ${NcPlatformSdk.isInitialized()}")
        // The SDK is initialized only once per process, with the client id from resources and the
        // config signature. Later calls skip this step, so a signature that changes in a newer
        // response does not reach the SDK.
        if (!NcPlatformSdk.isInitialized()) {
            val clientId = context.resources?.getString(R.string.mop_app_clientId)
            val signature = response.result?.config?.signature
            NcPlatformSdk.initialize(context, clientId, signature, "6.4.30")
        }

        // Logging, language, Google SDK setup and the environment are applied again on every call,
        // unlike the one-time initialization.
        NcPlatformSdk.setEnableLog(true)
        NcPlatformSdk.setLanguageCode("ko_KR")
        NcGoogleSdk.initialize()
        // Each entry falls back to a fixed URL when the config lacks it, so the SDK always
        // receives all five keys.
        val playncLoginEnvironment = HashMap<String, String>().apply {
            put("id_type", "user_id")
            put("api_url", response.result?.config?.apiUrl ?: "https://api.example")
            put("login_web_url", response.result?.config?.playncLoginWebUrl ?: "https://login.example")
            put("login_api_url", response.result?.config?.playncLoginApiUrl ?: "https://loginapi.example")
            put("sign_up_policy_url", response.result?.config?.signUpPolicyUrl ?: "https://id.example")
            put("thirdparty_auth_web_url", response.result?.config?.thirdpartyAuthWebUrl ?: "https://thirdparty.example")
        }
        NcPlatformSdk.setEnvironment(playncLoginEnvironment)
        NcLogger.setStore("google")
    }

    /**
     * Plain accessors for the private flags above, with no validation, side effects or
     * synchronization between threads.
     */
    fun isReLogin(): Boolean {
        return isReLogin
    }

    fun setReLogin(reLogin: Boolean) {
        isReLogin = reLogin
    }

    fun getReLoginTimer(): Long {
        return reLoginTimer
    }

    fun setReLoginTimer(timer: Long) {
        reLoginTimer = timer
    }

    fun isNetworkFail(): Boolean {
        return isNetworkFail
    }

    fun setNetworkFail(networkFail: Boolean) {
        isNetworkFail = networkFail
    }

    fun isRequestInfo(): Boolean {
        return isRequestInfo
    }

    fun setRequestInfo(requestInfo: Boolean) {
        isRequestInfo = requestInfo
    }

    fun isFirstPayment(): Boolean {
        return isFirstPayment
    }

    fun setFirstPayment(firstPayment: Boolean) {
        isFirstPayment = firstPayment
    }

    fun isCheckedFirstPaymentAPI(): Boolean {
        return isCheckedFirstPaymentAPI
    }

    fun setCheckedFirstPaymentAPI(checkedFirstPaymentAPI: Boolean) {
        isCheckedFirstPaymentAPI = checkedFirstPaymentAPI
    }

    /**
     * setInfoApp treats OPDEV specially, and getCDNUrl groups LIVE with STAGE against OPDEV and
     * RC.
     */
    enum class ServerType {
        OPDEV, RC, STAGE, LIVE
    }

    // Read and written directly by RequestInterceptor and Splash; a field, so no accessor clashes with getAPIServer().
    @JvmField var APIServer: ServerType = ServerType.LIVE

    /**
     * Returns the field directly; inside this object only setAPIServer writes it, and appClearData
     * calls that with LIVE.
     */
    fun getAPIServer(): ServerType {
        return APIServer
    }

    fun setAPIServer(serverType: ServerType) {
        APIServer = serverType
    }

    /**
     * Once an Info has been stored, uses its cdnDomain, falling back to the fixed root for the
     * server group when the domain is null; without any Info only the fixed roots are used. LIVE
     * and STAGE share one root, and OPDEV and RC share another. Every result ends with a slash.
     */
    fun getCDNUrl(context: Context?): String {
        info?.let {
            return when (getAPIServer()) {
                ServerType.LIVE, ServerType.STAGE ->
                    (it.cdnDomain ?: "https://cdn.example/content") + "/"
                else ->
                    (it.cdnDomain ?: "https://rc-cdn.example") + "/"
            }
        }
        // Reached only while no Info has been stored.
        return when (getAPIServer()) {
            ServerType.LIVE, ServerType.STAGE ->
                "https://cdn.example/content/"
            else ->
                "https://rc-cdn.example/"
        }
    }
}
