package com.sybenex.android.buff.model.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared reference utility.

 *
 * @see .putStringValue
 *
 * @see .getStringValue
 * .
 * .
 * @see .putIntValue
 *
 * @see .getIntValue
 * .
 * .
 *
 * @see .containKey
 * .
 * .
 *
 * @see .putBooleanValue
 *
 * @see .getBooleanValue
 * .
 * .
 *
 * @see .clearPreference
 *
 * @see .getPreferenceAll
 *
 * @see .putLongValue
 *
 * @see .getLongValue
 * .
 * .
 *
 * @see .deleteKeyPreference
 */
object BFPreferenceUtil {

    /**
     * Insert Long value to share preference.
     * @param context
     * @param prefName
     * @param key
     * @param value
     */
    fun putLongValue(context: Context, prefName: String?, key: String?, value: Long) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate read already sees the new value.
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putLong(key, value).apply()
    }

    /**
     * Get Long value from share preference.
     * @param context
     * @param prefName
     * @param key
     * @return if has no _key or any error occurred it return 0.
     */
    fun getLongValue(context: Context, prefName: String?, key: String?): Long {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        var result: Long = 0
        try {
            // getLong throws if the key holds a value of another type. That is swallowed, and 0 is
            // returned, indistinguishable from a stored 0.
            result = prefs.getLong(key, 0L)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Insert String value to share preference.

     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * *
     * @param value  value to save.
     */
    fun putStringValue(context: Context, prefName: String?, key: String?, value: String?) {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(key, value).apply()
    }

    /**
     * Get String value from share preference.

     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * * @return     if has no _key or any error occurred it return null.
     */
    fun getStringValue(context: Context, prefName: String?, key: String?): String? {
        // Opening the file is inside the try here, unlike the other getters, so any failure there
        // also yields null.
        return try {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Insert boolean value to share preference.

     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * *
     * @param value  true or false
     */
    fun putBooleanValue(context: Context, prefName: String?, key: String?, value: Boolean) {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value).apply()
    }

    /**
     * Get boolean value from share preference.

     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * * @return     if has no _key or any error occurred it return false.
     */
    fun getBooleanValue(context: Context, prefName: String?, key: String?): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        var result = false
        try {
            // A key holding a non-boolean value also yields false here.
            result = prefs.getBoolean(key, false)
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Check if specified key exist in share preference or not.

     * @param context
     * *
     * @param prefName
     * * @param key
     * *
     * @return true - exist, false - not exist.
     */
    fun containKey(context: Context, prefName: String?, key: String?): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // True whenever the key is present, whatever type its value has.
        return prefs.contains(key)
    }

    /**
     * Insert Integer value to share preference.

     *
     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * *
     * @param value  value to save.
     */
    fun putIntValue(context: Context, prefName: String?, key: String?, value: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(key, value).apply()
    }

    /**
     * Get Integer value from share preference.

     * @param context
     * *
     * @param prefName
     * * @param key    value get key
     * * @return     if has no _key or any error occurred it return -1.
     */
    fun getIntValue(context: Context, prefName: String?, key: String?): Int {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        var result = -1
        try {
            // -1 is the fallback for a missing key or a wrong type, so a stored -1 cannot be told
            // apart from either.
            result = prefs.getInt(key, -1)
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Get all data of share preference.
     *
     * @param context
     * *
     * @param prefName
     * *
     * @return all data of share preference.
     */
    fun getPreferenceAll(context: Context, prefName: String?): Map<String, *> {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // SharedPreferences forbids modifying the returned map; copy it before changing entries.
        return prefs.all
    }

    /**
     * Delete key-value pair from share preference of specified key.
     *
     * @param context
     * *
     * @param prefName
     * *
     * @param key
     */
    fun deleteKeyPreference(context: Context, prefName: String?, key: String?) {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        // Removing a key that does not exist leaves the file unchanged.
        editor.remove(key).apply()
    }

    /**
     * Reset(clear) all data from share preference.
     *
     * @param context
     * *
     * @param prefName
     */
    fun clearPreference(context: Context, prefName: String?) {
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        // Removes every key in prefName, not only those written through this object.
        editor.clear().apply()
    }

}
