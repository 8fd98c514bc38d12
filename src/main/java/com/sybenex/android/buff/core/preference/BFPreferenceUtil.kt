/*
 * Wraps SharedPreferences with one put and one get method per value type, and each call opens the
 * named file in private mode (mode 0). Writes go through Editor.apply, which updates the in-memory
 * values at once and saves to disk in the background. Reads catch exceptions, such as a key stored
 * under another type, and return a fixed default instead: -1 for float and int, 0 for long, false
 * for boolean and null for string.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sybenex.android.buff.BuffApplication

object BFPreferenceUtil {

    /**
     * The float pair takes no Context and uses the application context, unlike the other methods
     * here.
     */
    fun putFloatValue(
        prefName: String?,
        key: String?,
        value: Float
    ) {
        val ctx: Context = BuffApplication.getApplicationContext()
        val edit = ctx.getSharedPreferences(prefName, 0).edit()
        edit.putFloat(key, value)
        edit.apply()
    }

    fun getFloatValue(
        prefName: String?,
        key: String?
    ): Float {
        val ctx: Context = BuffApplication.getApplicationContext()
        val pref = ctx.getSharedPreferences(prefName, 0)
        val result: Float
        result = try {
            // -1 doubles as the missing-key value, so a stored -1f cannot be told apart from an
            // absent key.
            pref.getFloat(key, -1f)
        } catch (e: Exception) {
            -1f
        }
        return result
    }

    fun putLongValue(context: Context, prefName: String?, key: String?, value: Long) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.putLong(key, value)
        edit.apply()
    }

    fun getLongValue(context: Context, prefName: String?, key: String?): Long {
        val pref = context.getSharedPreferences(prefName, 0)
        return try {
            // Returns 0 both for an absent key and for a read failure.
            pref.getLong(key, 0)
        } catch (e: java.lang.Exception) {
            0
        }
    }

    fun putStringValue(
        context: Context,
        prefName: String?,
        key: String?,
        value: String?
    ) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.putString(key, value)
        edit.apply()
    }

    fun getStringValue(context: Context, prefName: String?, key: String?): String? {
        var value: String? = null
        try {
            value = context.getSharedPreferences(prefName, 0).getString(key, null)
        } catch (e: java.lang.Exception) {
            // Only failures on the login session key are reported to Crashlytics; for any other
            // key the exception is swallowed and null is returned. This literal must match
            // AccountPreference's PREF_USER_LOGIN_SESSION value for the report to fire.
            if ("PREF_USER_LOGIN_SESSION".equals(key))  {
                Firebase.crashlytics.log("로그인 세션 Preference exception 발생")
                Firebase.crashlytics.recordException(e)
            }
        }

        return value
    }

    fun putBooleanValue(
        context: Context,
        prefName: String?,
        key: String?,
        value: Boolean
    ) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.putBoolean(key, value)
        edit.apply()
    }

    fun getBooleanValue(context: Context, prefName: String?, key: String?): Boolean {
        val pref = context.getSharedPreferences(prefName, 0)
        var result = false
        try {
            result = pref.getBoolean(key, false)
        } catch (e: java.lang.Exception) {
            result = false
        }
        return result
    }

    /**
     * Checks only whether the key is present, so it can tell a stored default such as -1 apart
     * from a missing key.
     */
    fun containKey(context: Context, prefName: String?, key: String?): Boolean {
        return context.getSharedPreferences(prefName, 0)
            .contains(key)
    }

    fun putIntValue(
        context: Context,
        prefName: String?,
        key: String?,
        value: Int
    ) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.putInt(key, value)
        edit.apply()
    }

    /**
     * As with the float getter, -1 covers both a missing key and a stored -1.
     */
    fun getIntValue(context: Context, prefName: String?, key: String?): Int {
        val pref = context.getSharedPreferences(prefName, 0)
        var result = -1
        try {
            result = pref.getInt(key, -1)
        } catch (e: java.lang.Exception) {
            result = -1
        }
        return result
    }

    fun getPreferenceAll(context: Context, prefName: String?): Map<String?, *> {
        return context.getSharedPreferences(prefName, 0).all
    }

    /**
     * Removes one key only, and the other keys in the file stay.
     */
    fun deleteKeyPreference(context: Context, prefName: String?, key: String?) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.remove(key)
        edit.apply()
    }

    /**
     * Removes every key in the named file. For example, AccountPreference.deleteLoginSession uses
     * it to empty the whole account file.
     */
    fun clearPreference(context: Context, prefName: String?) {
        val edit = context.getSharedPreferences(prefName, 0).edit()
        edit.clear()
        edit.apply()
    }
}
