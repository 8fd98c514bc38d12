/*
 * Stores three strings in one named preference file through BFPreferenceUtil: an app signature, an
 * API URL and a login web URL, each with a setter and getter. Every method asserts a non-null
 * context with !!, so passing null throws a NullPointerException. Getters turn a null result from
 * BFPreferenceUtil into an empty string, so callers cannot tell an unset value from a stored empty
 * one.
 */
package com.sybenex.android.buff.core.preference

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object NcMopPreference {

    /**
     * All three keys below live in this file, and renaming it leaves previously saved values
     * unreachable.
     */
    private const val MOP_USER_PREF_NAME = "com.sybenex.android.buff.config.NcMopPreference"

    // Mop
    private const val PREF_NCMOP_APP_SIGNATURE = "PREF_NCMOP_APP_SIGNATURE"
    fun setMopAppSignature(
        context: Context?,
        appSignature: String?
    ) {
        BFPreferenceUtil.putStringValue(
            context!!,
            MOP_USER_PREF_NAME,
            PREF_NCMOP_APP_SIGNATURE,
            appSignature
        )
    }

    fun getMopAppSignature(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            MOP_USER_PREF_NAME,
            PREF_NCMOP_APP_SIGNATURE
        ) ?: ""
    }

    /**
     * The stored key text has no NCMOP prefix. It must stay exactly as written, because changing
     * it orphans saved URLs.
     */
    private const val PREF_NCMOP_API_URL = "PREF_API_URL"
    fun setMopApiUrl(context: Context?, apiUrl: String?) {
        BFPreferenceUtil.putStringValue(
            context!!,
            MOP_USER_PREF_NAME,
            PREF_NCMOP_API_URL,
            apiUrl
        )
    }

    fun getMopApiUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_API_URL) ?: ""
    }

    private const val PREF_NCMOP_LOGIN_WEB_URL = "PREF_LOGIN_WEB_URL"
    fun setPlayncLoginApiUrl(context: Context?, loginWebUrl: String?) {
        BFPreferenceUtil.putStringValue(
            context!!,
            MOP_USER_PREF_NAME,
            PREF_NCMOP_LOGIN_WEB_URL,
            loginWebUrl
        )
    }

    fun getPlayncLoginApiUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            MOP_USER_PREF_NAME,
            PREF_NCMOP_LOGIN_WEB_URL
        ) ?: ""
    }
}
