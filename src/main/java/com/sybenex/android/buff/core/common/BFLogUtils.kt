/*
 * Sends error messages to Logcat and discards debug messages. Also holds screen labels and builds
 * slash-separated log lines, reading the installed app version through DevicePreference.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.os.Build
import android.util.Log

import com.sybenex.android.buff.core.preference.DevicePreference

object BFLogUtils {
    // Debug logging produces no output.
    fun d(tag: String, message: String) {
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /* SCREEN */
    const val SCREEN_SPLASH = "SPLASH"
    /**
     * These labels are meant for the screenName argument of makeLogMessage.
     */
    const val SCREEN_HOME = "홈"
    const val SCREEN_EVENT = "이벤트"
    const val SCREEN_CONTEST = "공모전"
    const val SCREEN_COIN_CHARGE = "코인충전"
    const val SCREEN_MY = "MY"
    const val SCREEN_NOTIFICATION = "알림"
    const val SCREEN_CUSTOMER_SERVICE = "고객센터"
    const val SCREEN_CONTACT = "연재문의"
    const val SCREEN_MORE = "더보기"
    const val SCREEN_POLICY = "이용약관"
    const val SCREEN_ADULT_AUTHENTICATION = "성인인증"
    const val SCREEN_BUSINESS = "사업자정보"
    const val SCREEN_SEARCH = "검색"
    const val SCREEN_FREE_CHARGE = "무료충전소"



    /**
     * Joins platform, SDK level, device model, installed app version, screen, item, status and
     * error code with slashes. Empty arguments still keep their slashes, so a call with only a
     * context yields seven slashes with empty fields after the version.
     */
    fun makeLogMessage(context: Context, screenName: String = "", item: String = "", status: String = "", errorCode: String = ""): String {
        val builder = StringBuilder()
        builder.append("Android/")
        builder.append("${Build.VERSION.SDK_INT}/")
        builder.append("${Build.MODEL}/")
        builder.append("${DevicePreference.getInstallAppVersion(context)}/")
        builder.append("${screenName}/")
        builder.append("${item}/")
        builder.append("${status}/")
        builder.append(errorCode)
        return builder.toString()
    }
}
