package com.sybenex.android.buff.core.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the active network from its capabilities. Callers use it to skip requests while offline
 * and to warn before heavy downloads on a mobile network.
 */
object BFNetworkTypeCheckManager {

    /**
     * TYPE_MOBILE only for a cellular network; any other connected transport (Wi-Fi, ethernet)
     * counts as TYPE_WIFI, since the callers only tell metered mobile data apart.
     */
    fun getNewNetworkType(context: Context): BFNetworkInfoManager.NETWORK_STATUS {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.let { it.getNetworkCapabilities(it.activeNetwork) }
            ?: return BFNetworkInfoManager.NETWORK_STATUS.TYPE_NOT_CONNECTED
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            BFNetworkInfoManager.NETWORK_STATUS.TYPE_MOBILE
        } else {
            BFNetworkInfoManager.NETWORK_STATUS.TYPE_WIFI
        }
    }

    fun isNetworkConnected(context: Context): Boolean =
        getNewNetworkType(context) != BFNetworkInfoManager.NETWORK_STATUS.TYPE_NOT_CONNECTED
}
