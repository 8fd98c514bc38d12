/*
 * Tracks connectivity by registering itself as a callback for networks with cellular or Wi-Fi
 * transport and keeping the set of networks currently available. Each gained network, and the loss
 * of the last one, updates the connected flag in BuffInfo and pushes a BFResponse with an error
 * code onto RxBase's network error stream. create must be called before register, or register does
 * nothing; unregister stops the callbacks and clears the set. Separately, getNetworkType and
 * isNetworkOnline query the active network on demand and do not use the callback state.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi

import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.common.BFResponse

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
object BFNetworkInfoManager : ConnectivityManager.NetworkCallback() {

    /**
     * Every new network is reported, so a second network appearing while one is already up still
     * emits a reconnect event.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        synchronized(availableNetworks) { availableNetworks.add(network) }
        BuffInfo.instance.setIsNetworkConnected(true)

        RxBase.networkError()
            .onNext(BFResponse(com.sybenex.android.buff.model.vo.common.Error("909091", "네트워크 재접속")));


    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // The set is locked so that the removal and the emptiness check see the same state.
        val noneLeft = synchronized(availableNetworks) {
            availableNetworks.remove(network)
            availableNetworks.isEmpty()
        }
        // Reported only once no matching network remains.
        if (!noneLeft) return
        BuffInfo.instance.setIsNetworkConnected(false)
        BFUtils.isNetworkFail = true

        RxBase.networkError()
            .onNext(BFResponse(com.sybenex.android.buff.model.vo.common.Error("909092", "네트워크 유실")));

    }

    fun create(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Listing two transports matches a network that has either of them.
            networkRequest =
                NetworkRequest.Builder()
                    .addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                    .build()

            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }
    }

    /**
     * Skipped without notice if create has not run or the connectivity service was unavailable.
     */
    fun register() {
        if (networkRequest != null && connectivityManager != null) {
            connectivityManager!!.registerNetworkCallback(networkRequest!!, this)

        }
    }

    fun unregister() {
        connectivityManager?.unregisterNetworkCallback(this)
        // Cleared so a later register starts from an empty set and a stale entry cannot hold back
        // the loss event.
        synchronized(availableNetworks) { availableNetworks.clear() }
    }

    private var context: Context? = null

    private var networkRequest: NetworkRequest? = null

    private var connectivityManager: ConnectivityManager? = null

    private val availableNetworks = mutableSetOf<Network>()

    enum class NETWORK_STATUS {
        TYPE_WIFI, TYPE_MOBILE, TYPE_NOT_CONNECTED
    }

    /**
     * WIFI checked
     * @param mContext
     * @return true or false
     */
    private fun getWifiState(mContext: Context): Boolean {
        // True only when the active network is Wi-Fi and connected.
        var state = false
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = manager.activeNetworkInfo

        if (ni != null && ni.type == ConnectivityManager.TYPE_WIFI && ni.isConnected) {
            state = true
        }
        return state
    }

    /**
     * LTE network checked
     * @param mContext
     * @return true or false
     */
    private fun getLTEState(mContext: Context): Boolean {
        var state = false
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = manager.activeNetworkInfo

        if (ni != null && ni.type == ConnectivityManager.TYPE_MOBILE && ni.isConnected) {
            state = true
        }
        return state
    }

    const val NET_TYPE_NONE = 0
    const val NET_TYPE_WIFI = 1
    const val NET_TYPE_LTE = 2

    /**
     * Wi-Fi is checked first, so a connected Wi-Fi network yields NET_TYPE_WIFI. Any connected
     * mobile network yields NET_TYPE_LTE, whatever its generation.
     */
    fun getNetworkType(mContext: Context) =
        if (getWifiState(mContext)) NET_TYPE_WIFI
        else if (getLTEState(mContext)) NET_TYPE_LTE
        else NET_TYPE_NONE

    /**
     * JvmStatic lets Java callers call this without going through the object instance.
     */
    @JvmStatic fun isNetworkOnline(context: Context) =
        BFNetworkInfoManager.getNetworkType(context) != BFNetworkInfoManager.NET_TYPE_NONE


}
