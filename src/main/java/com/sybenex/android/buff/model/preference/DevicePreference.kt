/*
 * Keeps device-level values in two private SharedPreferences files. One holds the push
 * registration id. The other holds the installed version code, the last seen version name and a
 * foreground network-notification flag. Some writes go through BFPreferenceUtil with apply, while
 * the registration id, version code and version name are written with commit on the
 * SharedPreferences returned by getFcmPreferences or getDevicePreferences. Version information is
 * read from the PackageManager for this app's own package, and the device id comes from
 * BFDeviceUuidFactory.
 */
package com.sybenex.android.buff.model.preference

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import com.sybenex.android.buff.util.BFDeviceUuidFactory

/**
 * Device info shared preference.

 */
object DevicePreference {

    const val PREF_GCM_REGID = "registration_id"

    private const val PREF_APP_VERSIONCODE = "appVersionCode"

    private const val GCM_PREF_NAME  = "com.sybenex.android.buff.GoogleCloudMessage"

    private const val DEVICE_PREF_NAME  = "com.sybenex.android.buff.DevicePreference"

    private const val PREF_NETWORK_NOTIFICATION_ACTIVE = "PREF_NETWORK_NOTIFICATION_ACTIVE"

    private const val NETWORK_NOTIFICATION_ACTIVE_ON = "1"

    private const val PREF_APP_LASTVERSIONNAME  = "appLastVersionName"

    private const val NETWORK_NOTIFICATION_ACTIVE_OFF = "0"

    /**
     * Exposes the stored on and off strings so callers can pass the exact value that
     * isNetworkNotificationOn compares against.
     */
    fun getNETWORK_NOTIFICATION_ACTIVE_ON(): String {
        return NETWORK_NOTIFICATION_ACTIVE_ON
    }

    fun getNETWORK_NOTIFICATION_ACTIVE_OFF(): String {
        return NETWORK_NOTIFICATION_ACTIVE_OFF
    }

    fun getFcmRegistrationId(context: Context?): String {

        val registrationId: String? = BFPreferenceUtil.getStringValue(context!!, GCM_PREF_NAME, PREF_GCM_REGID)

        return when {
            // An absent or empty id both return "", so callers never get null.
            registrationId == null || registrationId.isEmpty() -> ""
            else -> registrationId
        }

    }

    fun saveFcmRegistrationId(context: Context?, regId: String?) {

        val prefs = getFcmPreferences(context!!)!!
        val editor = prefs.edit()

        editor.putString(PREF_GCM_REGID, regId)
        editor.commit() // synchronous processing (but asynchronous choice apply)
    }

    fun updatePushAppVersionCode(context: Context?) {
        // If the version lookup fails, -1 is what gets stored.
        val appVersionCode = getCurrentAppVersionCode(context!!)

        val prefs = getDevicePreferences(context)!!
        val editor = prefs.edit()

        editor.putInt(PREF_APP_VERSIONCODE, appVersionCode)
        editor.commit() // synchronous processing (but asynchronous choice apply)
    }

    fun getCurrentAppVersionCode(context: Context): Int {
        // Starts at -1 so a failed lookup, whether the package is not found or a null is hit,
        // returns -1.
        var versionCode = -1
        try {
            val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            // longVersionCode is only available from API 28
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // toInt keeps the low 32 bits of longVersionCode, which hold versionCode:
                // 0x1_0000_0005 (major 1, code 5) yields 5.
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return versionCode
    }

    fun getDevicePreferences(context: Context): SharedPreferences? {

        // getSharedPreferences returns a non-null instance, so the nullable return type only makes
        // callers add !!.
        return context.getSharedPreferences(DEVICE_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun getDeviceUniqueId(context: Context): String {

        // Builds a new BFDeviceUuidFactory on each call and returns its deviceUuid as a string.
        return BFDeviceUuidFactory(context).deviceUuid.toString()
    }

    fun getFcmPreferences(context: Context): SharedPreferences? {

        return context.getSharedPreferences(GCM_PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Network notification of foreground active or not.

     * @param active
     */
    fun setNetworkNotificationActive(context: Context?, active: String?) {
        BFPreferenceUtil.putStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE, active)
    }

    /**
     * Get value whether network notification receive of foreground active or not.

     * @return "1" - active, "0" - inactive
     */
    fun getNetworkNotificationActive(context: Context?): String? {

        return BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE)
    }

    /**
     * Get value whether network notification receive of foreground active or not.

     * @return true - active notificatin, false - inactive
     */
    fun isNetworkNotificationOn(context: Context?): Boolean {
        val active = BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE)

        // Only the exact string "1" counts as on; a missing value, "0" or any other text reads as
        // off.
        return active != null && active == NETWORK_NOTIFICATION_ACTIVE_ON
    }

    /**
     * @param context
     * *
     * @param versionName
     */
    fun setLastAppVersionName(context: Context?, versionName: String?) {
        val prefs = getDevicePreferences(context!!)!!
        val editor = prefs.edit()

        editor.putString(PREF_APP_LASTVERSIONNAME, versionName)
        editor.commit() // synchronous processing (but asynchronous choice apply)
    }

    fun getLastAppVersionName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_APP_LASTVERSIONNAME)
    }

    fun getInstallAppVersion(context: Context?): String{
        var versionName = ""

        if (context != null) {
            // A null context returns an empty string. Unlike getCurrentAppVersionCode, a failed
            // package lookup is not caught here and reaches the caller.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        }
        return versionName
    }
}
