/*
 * Tracks network connectivity through a process-wide callback and offers one-shot checks of the
 * active network's type. create must run before register, because it builds the cellular-or-Wi-Fi
 * request and looks up the ConnectivityManager. The callback keeps a set of available networks and
 * marks the app connected on each onAvailable. It reports disconnection only when the last tracked
 * network is lost. getNetworkType and isNetworkOnline query the active network directly and never
 * read the tracked set.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.sybenex.android.buff.BuffInfo

/**
 * A single object serves as the callback, so the same instance is passed to both
 * registerNetworkCallback and unregisterNetworkCallback.
 */
object BFNetworkInfoManager : ConnectivityManager.NetworkCallback() {

    private var context: Context? = null
    private var connectivityManager: ConnectivityManager? = null
    private var networkRequest: NetworkRequest? = null
    /**
     * Guarded by its own monitor because callbacks may arrive on a different thread than
     * unregister. Being a set, a repeated onAvailable for the same network counts once.
     */
    private val availableNetworks = mutableSetOf<Network>()

    fun create(context: Context) {
        networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    fun register() {
        networkRequest?.let { request ->
            connectivityManager?.registerNetworkCallback(request, this)
        }
    }

    fun unregister() {
        connectivityManager?.unregisterNetworkCallback(this)
        // Clearing the set lets a later register start counting from empty; the connected flag in
        // BuffInfo is left as it was.
        synchronized(availableNetworks) { availableNetworks.clear() }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        synchronized(availableNetworks) { availableNetworks.add(network) }
        BuffInfo.getInstance().setIsNetworkConnected(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Removal and the emptiness check share one lock, so no onAvailable can land between them.
        // Example: with Wi-Fi and cellular both tracked, losing Wi-Fi leaves one entry and the
        // method returns early.
        val noneLeft = synchronized(availableNetworks) {
            availableNetworks.remove(network)
            availableNetworks.isEmpty()
        }
        if (!noneLeft) return
        // Once no matching network remains, this clears the connected state and also raises the
        // network-fail flag in BFUtils.
        BuffInfo.getInstance().setIsNetworkConnected(false)
        BFUtils.setNetworkFail(true)
    }


    private fun getWifiState(mContext: Context): Boolean {
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return network != null && network.type == ConnectivityManager.TYPE_WIFI && network.isConnected
    }

    private fun getLTEState(mContext: Context): Boolean {
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return network != null && network.type == ConnectivityManager.TYPE_MOBILE && network.isConnected
    }

    const val NET_TYPE_NONE = 0
    const val NET_TYPE_WIFI = 1
    const val NET_TYPE_LTE = 2

    /**
     * Wi-Fi is checked first, so a connected active Wi-Fi network gives 1 and mobile gives 2.
     * Anything else, including no active network, gives 0.
     */
    fun getNetworkType(mContext: Context): Int {
        if (getWifiState(mContext)) {
            return NET_TYPE_WIFI
        }

        return if (getLTEState(mContext)) {
            NET_TYPE_LTE
        } else NET_TYPE_NONE
    }

    @JvmStatic
    fun isNetworkOnline(context : Context) : Boolean = getNetworkType(context) != NET_TYPE_NONE

    enum class NETWORK_STATUS {
        TYPE_WIFI, TYPE_MOBILE, TYPE_NOT_CONNECTED
    }

}
