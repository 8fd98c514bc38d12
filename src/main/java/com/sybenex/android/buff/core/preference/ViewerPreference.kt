/*
 * Persists viewer settings in one named SharedPreferences file: page position, two on/off
 * switches, scroll system, volume-page status and brightness. Position and the switches go through
 * the private helpers at the bottom, which open the file directly, write with apply, and turn read
 * exceptions into null. The other settings delegate to BFPreferenceUtil. The brightness methods
 * take no Context and use the application context instead. Switches are stored as the strings
 * "true"/"false" rather than booleans, and an unset switch reads as on.
 */
package com.sybenex.android.buff.core.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.sybenex.android.buff.BuffApplication

@SuppressLint("StaticFieldLeak")
object ViewerPreference {

    /**
     * Every setting here shares this file name, so changing it abandons all saved viewer values.
     */
    private const val VIEWER_PREF_NAME = "com.sybenex.android.buffconfig.ViewerPreference"

    private const val PREF_VIEWER_POSITION = "PREF_VIEWER_POSITION"
    /**
     * A null context makes this a no-op. A null page with a non-null context throws at the !!
     * inside putInt.
     */
    fun setPosition(context: Context?, page: Int?) {
        putInt(
            context,
            VIEWER_PREF_NAME,
            PREF_VIEWER_POSITION, page
        )
    }

    /**
     * An unset key yields 0. A null context throws at context!!, and a failed read returns null,
     * which the trailing !! turns into a NullPointerException.
     */
    fun getPosition(context: Context?): Int {
        return getInt(
            context!!,
            VIEWER_PREF_NAME,
            PREF_VIEWER_POSITION
        )!!
    }

    private const val PREF_VIEWER_POSITION_SWITCH_ON_OFF = "PREF_VIEWER_POSITION_SWITCH_ON_OFF"
    fun setPositionSwitchOnOff(context: Context?, isChecked: Boolean) {
        // Stored as text; the getter only treats the exact string "true" as on.
        putString(
            context,
            VIEWER_PREF_NAME,
            PREF_VIEWER_POSITION_SWITCH_ON_OFF,
            if (isChecked) "true" else "false"
        )
    }

    fun getPositionSwitchOnOff(context: Context?): Boolean {
        return getString(context!!, VIEWER_PREF_NAME, PREF_VIEWER_POSITION_SWITCH_ON_OFF)
            ?.let { it == "true" }
            ?: true
    }

    private const val PREF_VIEWER_AUTO_SCROLL_ON_OFF = "PREF_VIEWER_AUTO_SCROLL_ON_OFF"
    fun setAutoScrollOnOff(context: Context?, isChecked: Boolean) {
        putString(
            context,
            VIEWER_PREF_NAME,
            PREF_VIEWER_AUTO_SCROLL_ON_OFF,
            if (isChecked) "true" else "false"
        )
    }

    fun getAutoScrollOnOff(context: Context?): Boolean {
        // Uses the same string encoding and the same default-to-true rule as
        // getPositionSwitchOnOff.
        return getString(context!!, VIEWER_PREF_NAME, PREF_VIEWER_AUTO_SCROLL_ON_OFF)
            ?.let { it == "true" }
            ?: true
    }

    private const val PREF_VIEWER_SCROLL_SYSTEM = "PREF_VIEWER_SCROLL_SYSTEM"
    fun setScrollSystem(context: Context?, value: Int) {
        // With a null context the write is silently skipped instead of throwing.
        if (context != null) {
            BFPreferenceUtil.putIntValue(
                context,
                VIEWER_PREF_NAME,
                PREF_VIEWER_SCROLL_SYSTEM,
                value
            )
        }
    }

    fun getScrollSystem(context: Context?): Int {
        // A null context returns 0; otherwise BFPreferenceUtil supplies the value for an unset
        // key.
        return if (context != null)
            BFPreferenceUtil.getIntValue(
                context,
                VIEWER_PREF_NAME,
                PREF_VIEWER_SCROLL_SYSTEM
            )
        else
            0
    }

    private const val PREF_VIEWER_VOLUME_PAGE_ON_OFF = "PREF_VIEWER_VOLUME_PAGE_ON_OFF"
    fun setVolumePageStatus(context: Context, state: String) {
        BFPreferenceUtil.putStringValue(
            context,
            VIEWER_PREF_NAME,
            PREF_VIEWER_VOLUME_PAGE_ON_OFF,
            state
        )
    }

    fun getVolumePageStatus(context: Context): String {
        return BFPreferenceUtil.getStringValue(
            context,
            VIEWER_PREF_NAME,
            PREF_VIEWER_VOLUME_PAGE_ON_OFF
        ) ?: ""
    }

    private const val PREF_VIEWER_BRIGHTNESS = "PREF_VIEWER_BRIGHTNESS"
    /**
     * Uses the application context, so it can be called without a Context. The caller supplies the
     * flag as a string, and nothing here checks its format.
     */
    fun setAutoBrightness(isAuto: String) {
        BFPreferenceUtil.putStringValue(
            BuffApplication.getApplicationContext(),
            VIEWER_PREF_NAME,
            PREF_VIEWER_BRIGHTNESS,
            isAuto
        )
    }

    fun getAutoBrightness(): String {
        return BFPreferenceUtil.getStringValue(
            BuffApplication.getApplicationContext(),
            VIEWER_PREF_NAME,
            PREF_VIEWER_BRIGHTNESS
        ) ?: ""
    }

    private const val PREF_VIEWER_BRIGHTNESS_VALUE = "PREF_VIEWER_BRIGHTNESS_VALUE"
    fun setBrightnessValue(value: Int) {
        BFPreferenceUtil.putIntValue(
            BuffApplication.getApplicationContext(),
            VIEWER_PREF_NAME,
            PREF_VIEWER_BRIGHTNESS_VALUE, value
        )
    }

    /**
     * The value for an unset key comes from BFPreferenceUtil, not from this object.
     */
    fun getBrightnessValue(): Int {
        return BFPreferenceUtil.getIntValue(
            BuffApplication.getApplicationContext(),
            VIEWER_PREF_NAME,
            PREF_VIEWER_BRIGHTNESS_VALUE
        )
    }

    private fun putInt(context: Context?, prefName: String?, key: String?, value: Int?) {
        // Mode 0 is Context.MODE_PRIVATE. A null context leaves preference and edit null, and the
        // safe calls then skip the write.
        val preference: SharedPreferences? = context?.getSharedPreferences(prefName, 0)
        val edit: SharedPreferences.Editor? = preference?.edit()
        // Because of ?., value!! is evaluated only when edit exists. A null value with a null
        // context therefore does not throw.
        edit?.putInt(key, value!!)
        edit?.apply()
    }

    private fun getInt(context: Context?, prefName: String?, key: String?): Int? {
        // Any exception, such as a ClassCastException when the key holds a non-int, is returned as
        // null.
        return try {
            val preference: SharedPreferences? = context?.getSharedPreferences(prefName, 0)
            preference?.getInt(key, 0)
        } catch (e: Exception) {
            null
        }
    }

    private fun putString(context: Context?, prefName: String?, key: String?, value: String?) {
        val preference: SharedPreferences? = context?.getSharedPreferences(prefName, 0)
        val edit: SharedPreferences.Editor? = preference?.edit()
        edit?.putString(key, value)
        edit?.apply()
    }

    private fun getString(context: Context?, prefName: String?, key: String?): String? {
        return try {
            val preference: SharedPreferences? = context?.getSharedPreferences(prefName, 0)
            // Defaults to null rather than a string, so callers can detect an unset key and choose
            // their own default.
            preference?.getString(key, null)
        } catch (e: Exception) {
            null
        }
    }
}
