/*
 * Keeps device-level values in two private SharedPreferences files: one holds the push
 * registration id, and the other holds the app version code, the last version name and the
 * network-notification flag. Writes either open an editor and commit, or go through
 * BFPreferenceUtil with the same file name, so both paths share one store. The version helpers
 * read the installed package info. Every method with a nullable Context except
 * getInstallAppVersion forces it with !!, so a null context throws there.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import com.sybenex.android.buff.core.common.BFDeviceUuidFactory

object DevicePreference {

    private const val DEVICE_PREF_NAME = "com.sybenex.android.buff.DevicePreference"

    // 네트워크 관련 푸시 설정 변경 가능하도록 if  네트워크 푸시 안내 받는 경우는 "1" 그렇지 않을 경우 "0"
    private const val PREF_NETWORK_NOTIFICATION_ACTIVE = "PREF_NETWORK_NOTIFICATION_ACTIVE"
    val NETWORK_NOTIFICATION_ACTIVE_ON = "1"
    val NETWORK_NOTIFICATION_ACTIVE_OFF = "0"

    /**
     * Both keys live in the device file, not in the registration-id file.
     */
    private const val PREF_APP_VERSIONCODE = "appVersionCode"
    private const val PREF_APP_LASTVERSIONNAME = "appLastVersionName"

    //gcm registration id
    private const val GCM_PREF_NAME = "com.sybenex.android.buff.GoogleCloudMessage"
    /**
     * This key is read from the GCM_PREF_NAME file, not from DEVICE_PREF_NAME.
     */
    const val PREF_GCM_REGID: String = "registration_id"

    /**
     * gcm registration id를 저장한다.
     */
    fun saveFcmRegistrationId(context: Context?, regId: String?) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        val prefs = getFcmPreferences(context!!)
        val editor = prefs!!.edit()
        editor.putString(PREF_GCM_REGID, regId)
        editor.commit()
    }

    /**
     * gcm registration id를 가져온다.
     */
    fun getFcmRegistrationId(context: Context?): String? {
        val regId = BFPreferenceUtil.getStringValue(context!!, GCM_PREF_NAME, PREF_GCM_REGID)
        // A missing id and an empty id both come back as "", so the result is never null.
        return if (regId == null || regId.isEmpty()) {
            ""
        } else regId

    }

    /**
     * 현재 app version code를 저장한다.
     */
    fun updatePushAppVersionCode(context: Context?) {

        // Stores the running build's code, or -1 when the package lookup failed.
        val versionCode = getCurrentAppVersionCode(context!!)

        val prefs = getDevicePreferences(context)
        val editor = prefs!!.edit()
        editor.putInt(PREF_APP_VERSIONCODE, versionCode)
        editor.commit()
    }

    fun getCurrentAppVersionCode(context: Context): Int {
        var versionCode = -1

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and above the long code is used and toInt keeps only its low 32 bits;
            // older APIs read the int field.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
        return context.getSharedPreferences(DEVICE_PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 디바이스 uuid를 가져온다.
     */
    fun getDeviceUniqueId(context: Context): String {
        return BFDeviceUuidFactory(context).deviceUuid.toString()
    }

    fun getFcmPreferences(context: Context): SharedPreferences? {
        return context.getSharedPreferences(GCM_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun setNetworkNotificationActive(context: Context?, active: String?) {
        BFPreferenceUtil.putStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE, active)
    }

    fun getNetworkNotificationActive(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE)
    }

    fun isNetworkNotificationOn(context: Context?): Boolean {
        val active = BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_NETWORK_NOTIFICATION_ACTIVE)
        // Only the exact string "1" (NETWORK_NOTIFICATION_ACTIVE_ON) counts as on; null, "0" or
        // any other value reads as off.
        return active != null && active == "1"
    }

    fun setLastAppVersionName(context: Context?, versionName: String?) {
        val prefs = getDevicePreferences(context!!)
        val editor = prefs!!.edit()
        editor.putString(PREF_APP_LASTVERSIONNAME, versionName)
        editor.commit()
    }

    fun getLastAppVersionName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, DEVICE_PREF_NAME, PREF_APP_LASTVERSIONNAME)
    }

    /**
     * A null context yields "" instead of a lookup, and a null versionName also maps to "".
     */
    fun getInstallAppVersion(context: Context?): String {
        if (context != null) {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.versionName ?: ""
        }
        return ""
    }
}
