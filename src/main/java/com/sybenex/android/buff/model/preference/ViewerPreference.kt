/*
 * Keeps viewer settings in one private SharedPreferences file: a page position, two on/off
 * switches and a scroll-system number. Six of the eight public methods go through the
 * null-tolerant private helpers below, while the scroll-system pair uses BFPreferenceUtil with the
 * same file name. Switches are saved as the strings "true" or "false" and read back as true when
 * unset.
 */
package com.sybenex.android.buff.model.preference

import android.content.Context
import android.content.SharedPreferences

object ViewerPreference {
    // viewer system
    private val VIEWER_PREF_NAME = "com.sybenex.android.buffconfig.ViewerPreference"
    private val PREF_VIEWER_SCROLL_SYSTEM = "PREF_VIEWER_SCROLL_SYSTEM"
    private val PREF_VIEWER_POSITION = "PREF_VIEWER_POSITION"
    private val PREF_VIEWER_POSITION_SWITCH_ON_OFF = "PREF_VIEWER_POSITION_SWITCH_ON_OFF"
    private val PREF_VIEWER_AUTO_SCROLL_ON_OFF = "PREF_VIEWER_AUTO_SCROLL_ON_OFF"

    fun setPosition(context: Context?, page: Int?) {
        putInt(context, VIEWER_PREF_NAME, PREF_VIEWER_POSITION, page)
    }

    /**
     * context!! throws on null. getInt yields 0 for an unset key, but null if the read throws (for
     * example when the key holds another type), and the trailing !! then throws.
     */
    fun getPosition(context: Context?): Int {
        return getInt(context!!, VIEWER_PREF_NAME, PREF_VIEWER_POSITION)!!
    }

    fun setPositionSwitchOnOff(context: Context?, isChecked: Boolean) {
        // Saved as a string rather than a boolean, so the getter must read it with getString.
        putString(context, VIEWER_PREF_NAME, PREF_VIEWER_POSITION_SWITCH_ON_OFF, if(isChecked) "true" else "false")
    }

    fun getPositionSwitchOnOff(context: Context?): Boolean {
        val res = getString(context!!, VIEWER_PREF_NAME, PREF_VIEWER_POSITION_SWITCH_ON_OFF)
        // An unset key reads as true, so the switch starts on. Any stored string other than "true"
        // reads as false.
        return if(res == null) true
        else res == "true"
    }

    fun setAutoScrollOnOff(context: Context?, isChecked: Boolean) {
        putString(context, VIEWER_PREF_NAME, PREF_VIEWER_AUTO_SCROLL_ON_OFF, if(isChecked) "true" else "false")
    }

    fun getAutoScrollOnOff(context: Context?): Boolean {
        val res = getString(context!!, VIEWER_PREF_NAME, PREF_VIEWER_AUTO_SCROLL_ON_OFF)
        return if(res == null) true
        else res == "true"
    }

    /**
     * A null context silently skips the write.
     */
    fun setScrollSystem(context: Context?, value: Int) {
        context?.let {
            BFPreferenceUtil.putIntValue(it, VIEWER_PREF_NAME, PREF_VIEWER_SCROLL_SYSTEM, value)
        }
    }

    fun getScrollSystem(context: Context?): Int? {
        // A null context yields 0 instead of a stored value.
        return if (context == null) 0
        else BFPreferenceUtil.getIntValue(context, VIEWER_PREF_NAME, PREF_VIEWER_SCROLL_SYSTEM)
    }

    // common

    private fun putBoolean(context: Context?, prefName: String, key: String, value: Boolean?) {
        val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        editor?.putBoolean(key, value!!)
        editor?.apply()
    }

    /**
     * Returns false when the key is unset or the read throws, and null only when context is null.
     */
    private fun getBoolean(context: Context?, prefName: String, key: String): Boolean? {
        var result: Boolean? = null
        try {
            val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            result = sp?.getBoolean(key, false)
        } catch (ignored: Exception) {
            result = false
        }
        return result
    }

    private fun putInt(context: Context?, prefName: String, key: String, value: Int?) {
        val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        // With a null context the safe call is skipped, so value!! is never evaluated. With a
        // non-null context, a null value throws.
        editor?.putInt(key, value!!)
        editor?.apply()
    }

    private fun getInt(context: Context?, prefName: String, key: String): Int? {
        var result: Int? = null
        try {
            val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            // An unset key gives 0. A thrown exception is swallowed and leaves result null.
            result = sp?.getInt(key, 0)
        } catch (ignored: Exception) {
        }

        return result
    }

    private fun putString(context: Context?, prefName: String, key: String, value: String?) {
        val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        // In SharedPreferences a null value removes the key, and the getters then read it as
        // unset.
        editor?.putString(key, value)
        editor?.apply()
    }

    private fun getString(context: Context?, prefName: String, key: String): String? {
        var result: String? = null
        try {
            val sp = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            // The null default lets callers tell an unset key apart from a stored string.
            result = sp?.getString(key, null)
        } catch (ignored: Exception) {
        }

        return result
    }
}
