/*
 * Reports device, OS and app package facts through stateless helpers. Network availability is an
 * OR of checks: mobile (which also counts WiMAX) or Wi-Fi. Each check fetches its own
 * ConnectivityManager and falls back to false when the service or the network info is missing.
 * Package lookups read PackageInfo for the running package and return a fixed fallback (-1, "-" or
 * 0) instead of throwing when the lookup fails. Debug mode combines the manifest debuggable flag
 * with the SDK environment's log setting.
 */
package com.sybenex.android.mop.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.sybenex.android.mop.NcEnvironment

object NcDeviceUtils {
    private val TAG = NcDeviceUtils::class.java.simpleName

    /**
     * True when either a mobile-type or a Wi-Fi connection reports as connected; mobile is checked
     * first, so Wi-Fi is queried only when mobile is down.
     */
    fun isAvailableNetwork(context: Context): Boolean {
        return isAvailableMobileNetwork(context) || isAvailableWifiNetwork(context)
    }

    private fun isAvailableMobileNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (cm != null) {
            // getNetworkInfo yields null when the device has no network of this type, and the
            // elvis turns that into false; a connected WiMAX network also makes this method return
            // true.
            val state: Boolean = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected ?: false
            state || isAvailableWibroNetwork(context)
        } else {
            false
        }
    }

    private fun isAvailableWifiNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (cm != null) {
            cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
        } else {
            false
        }
    }

    /**
     * The WiMAX query is wrapped in a try, so a failure on devices without this type is logged as
     * a warning and read as not connected instead of propagating.
     */
    private fun isAvailableWibroNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (cm != null) {
            try {
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)?.isConnected ?: false
            } catch (e: Exception) {
                Log.w(TAG , "Exception : ConnectivityManager.TYPE_WIMAX is not support.")
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns Android OS version
     *
     * @return Android OS Version
     */
    @JvmStatic
    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getAndroidVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Returns the model information
     *
     * @return model information
     */
    @JvmStatic
    fun getModel(): String {
        return Build.MODEL
    }

    /**
     * Returns the manufacturer information
     *
     * @return manufacturer information
     */
    @JvmStatic
    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Returns the version code of apk
     *
     * @param context An application context
     * @return Version code of apk, or -1 if the package is not found
     */
    fun getAppVersionCode(context: Context): Int {
        // Returns -1 instead of throwing when the package manager cannot find this app's own
        // package.
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG , "NameNotFoundException : ", e)
            -1
        }
    }

    /**
     * Gets app(apk) version name.
     *
     * @param context application context
     * @return application version(apk)
     */
    @JvmStatic
    fun getAppVersionName(context: Context?): String {
        // Starts at "-", which is returned unchanged for a null context, a null or empty version
        // name, or any exception during the lookup.
        var versionName = "-"
        if (context != null) {
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

                if (!TextUtils.isEmpty(pInfo.versionName)) {
                    versionName = pInfo.versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG , "NameNotFoundException : ", e)
            } catch (e: Exception) {
                Log.e(TAG , "Exception : ", e)
            }

        }
        return versionName;
    }

    /**
     * Returns the application's "targetSdkVersion" information
     *
     * @return the application's "targetSdkVersion", or 0 if unavailable
     */
    @JvmStatic
    fun getTargetSdkVersion(context: Context?): Int {
        // Stays 0 when the context or package manager is null, when PackageInfo has no
        // applicationInfo, or when the package is not found.
        var targetSdkVersionCode = 0
        try {
            val packageManager = context?.packageManager
            val info: PackageInfo? = if (context != null && packageManager != null) {
                packageManager.getPackageInfo(context.packageName, 0)
            } else {
                null
            }
            val applicationInfo = info?.applicationInfo
            if (applicationInfo != null) {
                targetSdkVersionCode = applicationInfo.targetSdkVersion
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG , e.message!!)
        }
        return targetSdkVersionCode
    }

    /**
     * True if the app is built debuggable or the environment's currentEnableLog flag is set; the
     * manifest check runs first and short-circuits the other.
     */
    @JvmStatic
    fun isDebugMode(context: Context?): Boolean {
        return isManifestDebuggable(context) || NcEnvironment.get().currentEnableLog
    }
    private fun isManifestDebuggable(context: Context?): Boolean {
        // Masks FLAG_DEBUGGABLE out of the application flags; a null context or missing
        // applicationInfo falls back to 0, which reads as not debuggable.
        return (context?.applicationInfo?.flags?.and(ApplicationInfo.FLAG_DEBUGGABLE) ?: 0) != 0
    }

    /**
     * Returns a fixed library version string written into the code.
     */
    fun getLibVersion(): String {
        return "3.19.0"
    }
}
