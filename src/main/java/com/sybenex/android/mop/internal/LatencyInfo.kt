package com.sybenex.android.mop.internal

/**
 * One latency measurement for the latency log: where the device is, which server region it
 * pinged, over which network, and the two round trips in milliseconds (-1 when one failed).
 */
class LatencyInfo {
    var country: String? = null
    var city: String? = null
    var regionCode: String? = null
    var network: String? = null
    var simplePingLatency: Float = -1f
    var httpPingLatency: Float = -1f

    override fun toString(): String =
        "LatencyInfo{country=$country, city=$city, regionCode=$regionCode, network=$network, " +
            "simplePingLatency=$simplePingLatency, httpPingLatency=$httpPingLatency}"
}
