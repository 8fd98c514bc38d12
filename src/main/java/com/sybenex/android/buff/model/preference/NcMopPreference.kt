/*
 * Saves and reads three strings in one named preference file through BFPreferenceUtil: an app
 * signature, an API URL and a login web URL. Each setter writes the key that its matching getter
 * reads. Every method applies !! to context, so a null context throws NullPointerException before
 * any read or write.
 */
package com.sybenex.android.buff.model.preference

import android.content.Context

object NcMopPreference {
    // User related Preference
    private val MOP_USER_PREF_NAME = "com.sybenex.android.buff.config.NcMopPreference"

    // mop information
    private val PREF_NCMOP_API_URL = "PREF_API_URL"
    private val PREF_NCMOP_APP_SIGNATURE = "PREF_NCMOP_APP_SIGNATURE"
    /**
     * Some stored key strings differ from their constant names. Changing a string orphans any
     * value already saved under the old key.
     */
    private val PREF_NCMOP_LOGIN_WEB_URL = "PREF_LOGIN_WEB_URL"

    fun setMopAppSignature(context: Context?, appSignature: String?) {
        BFPreferenceUtil.putStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_APP_SIGNATURE, appSignature)
    }

    fun getMopAppSignature(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_APP_SIGNATURE)
    }

    fun setMopApiUrl(context: Context?, apiUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_API_URL, apiUrl)
    }

    fun getMopApiUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_API_URL)
    }

    fun setPlayncLoginApiUrl(context: Context?, loginWebUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_LOGIN_WEB_URL, loginWebUrl)
    }

    fun getPlayncLoginApiUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, MOP_USER_PREF_NAME, PREF_NCMOP_LOGIN_WEB_URL)
    }
}
