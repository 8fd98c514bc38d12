/*
 * Runs up to two latency measurements for one URL, a SimplePing against its host and an HttpPing
 * against the full URL, and reports both to the listener together. start launches each enabled
 * measurement. Every branch, whether skipped or finished, sets its complete flag and latency and
 * then calls complete, which reports only once both flags are set. A skipped measurement reports
 * -1.
 */
package com.sybenex.android.mop.internal

import android.text.TextUtils
import com.sybenex.android.mop.Utils

internal class PingRequest(private val url: String, private val ping: Boolean, private val httpPing: Boolean, private val listener: OnCompleteListener) {

    /**
     * Derived lazily from url on first use in start; an empty result skips the SimplePing just
     * like ping being false.
     */
    private val host: String by lazy {
        Utils.getHost(url)
    }
    private var simplePingComplete: Boolean = false
    private var simplePingLatency: Float = 0f

    private var httpPingComplete: Boolean = false
    private var httpPingLatency: Float = 0f

    fun start() {
        if (!TextUtils.isEmpty(host) && ping) {
            SimplePing(-1f, object : BasePing.OnCompleteListener {
                override fun onComplete(latency: Float) {
                    simplePingComplete = true
                    simplePingLatency = latency
                    complete()
                }
            }).execute(host)
        } else {
            simplePingComplete = true
            simplePingLatency = -1f
            complete()
        }
        if (!TextUtils.isEmpty(url) && httpPing) {
            HttpPing(-1f, object : BasePing.OnCompleteListener {
                override fun onComplete(latency: Float) {
                    httpPingComplete = true
                    httpPingLatency = latency
                    complete()
                }
            }).execute(url)
        } else {
            httpPingComplete = true
            httpPingLatency = -1f
            complete()
        }
    }

    /**
     * Called after each side finishes; the lock serialises the check so both latencies are read
     * and passed together.
     */
    private fun complete() {
        synchronized(this) {
            if (simplePingComplete && httpPingComplete) {
                listener.onComplete(simplePingLatency, httpPingLatency)
            }
        }
    }

    interface OnCompleteListener {
        fun onComplete(simplePingLatency: Float, httpPingLatency: Float)
    }

    companion object {
        private const val PING_DEFAULT_LATENCY: Float = -1f
    }
}
