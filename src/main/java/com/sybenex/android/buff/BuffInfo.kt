/*
 * Holds app-wide mutable state in one BuffInfo singleton: attribution and deep-link values,
 * lifecycle and background flags, push and popup data, and network status. The key getters build a
 * new BFAESCrypto on each call. They turn its bytes into strings, as UTF-8 text or as Base64
 * without line breaks. Customized messages are cached in memory after the first read, falling back
 * from the saved preference to the local default.
 */
package com.sybenex.android.buff

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFAESCrypto
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.preference.CustomizeMessagePreference
import java.nio.charset.Charset
import kotlin.jvm.JvmStatic

class BuffInfo {

    /**
     * Holder's initializer creates the single BuffInfo, and the companion copies it into instance
     * when it is initialized.
     */
    private object Holder { val INSTANCE = BuffInfo() }
    companion object {
        // Read as BuffInfo.instance by most callers; a field, so it does not clash with getInstance().
        @JvmField val instance: BuffInfo = Holder.INSTANCE
        @JvmStatic
        fun getInstance(): BuffInfo {
            return instance }
    }

    var isAppsFlyer = false
    var isSchemeBlock = false
    var appsFlyerAfDp = ""
    var isRunApp = false
    var customzieMessgaeList: JsonObject? = null
    var isCameBackground = false
    var welcomeEventIdx = ""
    var menuState = "webtoon"
    var isFromBackground = false
    var isForegrounded = false
    private var isNetworkConnected = true
    var pushUrl : Uri? = null
    var BMPromotionPopup : PopupData? = null
    var pushTitle = ""
    var isUpdateAppInfo = false
    var isMyBackgroundCheck = false
    var secessionDt: String? = null
    var isAgreementFirstPayment = false
    var isPrevAndNextEpisode = false
    var isShowNetworkWarningChecked = false
    /**
     * Starts as FOREGROUND. BuffApplication moves it to APPINFO_UPDATING on start and to
     * BACKGROUND on stop.
     */
    var lifecycleState: LifecycleState = LifecycleState.FOREGROUND
    enum class LifecycleState{
        BACKGROUND,
        FOREGROUND,
        APPINFO_UPDATING
    }

    fun getIsNetworkConnected(): Boolean {
        return isNetworkConnected
    }

    fun setIsNetworkConnected(state: Boolean) {
        isNetworkConnected = state
    }

    fun getKey(context: Context): String {
        // Decodes the key bytes as UTF-8. Bytes that are not valid UTF-8 become replacement
        // characters rather than raising an error.
        return String(BFAESCrypto().getAlgorithmKey(context), Charset.forName("UTF-8"))
    }

    fun getHybridKey(context: Context): String {
        return String(BFAESCrypto().getHybridAlgorithmKey(context), Charset.forName("UTF-8"))
    }

    fun getIvKey(context: Context): String {
        return String(BFAESCrypto().getIvKey(context), Charset.forName("UTF-8"))
    }

    fun getEpubAlgorithmKey(context: Context): String {
        // The epub keys are returned as Base64 instead of decoded text. NO_WRAP keeps the result
        // on one line with no trailing newline.
        return Base64.encodeToString(BFAESCrypto().getEpubAlgorithmKey(context), Base64.NO_WRAP);
    }

    fun getEpubIvKey(context: Context): String {
        return Base64.encodeToString(BFAESCrypto().getEpubIvKey(context), Base64.NO_WRAP);
    }

    fun setCustomizeMessage(list: JsonObject) {
        this.customzieMessgaeList = list
    }

    fun getCustomizeMessage(context: Context): JsonObject {
        // Once cached, the object is returned without rereading preferences, so only
        // setCustomizeMessage replaces it.
        if (this.customzieMessgaeList == null) {
            if (CustomizeMessagePreference.getCustomizeMessage(context) == null) {
                this.customzieMessgaeList = CustomizeMessagePreference.getLocalCustomizeMessage()
            } else {
                this.customzieMessgaeList = CustomizeMessagePreference.getCustomizeMessage(context)
            }
        }
        // Throws NullPointerException if the local fallback also produced null.
        return this.customzieMessgaeList!!
    }

}
