package com.sybenex.android.mop.utils

import android.content.Context
import android.net.ConnectivityManager
import kotlin.jvm.JvmStatic

/**
 * The device's active connection, as the log senders check it before going online.
 */
object NetworkUtils {
    const val TYPE_NOT_CONNECTED = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2

    /**
     * 0 without a connected network, 1 on Wi-Fi, 2 on any other network.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getConnectivityState(context: Context?): Int {
        val info = activeNetwork(context)
        if (info == null || !info.isConnected) {
            return TYPE_NOT_CONNECTED
        }
        return if (info.type == ConnectivityManager.TYPE_WIFI) TYPE_WIFI else TYPE_MOBILE
    }

    /**
     * The active network's type name such as "WIFI" or "MOBILE", or null without one.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getConnectivityTypeName(context: Context?): String? = activeNetwork(context)?.typeName

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context?) =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
