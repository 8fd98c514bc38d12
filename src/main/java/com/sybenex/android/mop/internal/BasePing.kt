/*
 * Measures the latency of one address on an AsyncTask worker thread. Subclasses supply getLatency.
 * doInBackground uses only the first argument and returns defaultLatency when it is empty, and the
 * result goes to the listener once the task completes.
 */
package com.sybenex.android.mop.internal

import android.os.AsyncTask
import android.text.TextUtils

import com.sybenex.android.mop.utils.LogUtils

abstract class BasePing(
    protected open var defaultLatency: Float = -1f,
    protected var listener: OnCompleteListener? = null
) : AsyncTask<String, Void, Float>() {

    interface OnCompleteListener {
        fun onComplete(latency: Float)
    }

    companion object {
        private val TAG: String = BasePing::class.java.simpleName
        private const val PING_DEFAULT_TIMEOUT = 25 * 1000
    }

    override fun doInBackground(vararg urls: String): Float {
        val url = urls[0]
        val latency: Float

        if (TextUtils.isEmpty(url)) {
            latency = defaultLatency
        } else {
            latency = getLatency(url)
            LogUtils.d(TAG, "BasePing url: $url, latency: $latency")
        }

        return latency
    }

    /**
     * A fixed 25 * 1000 value that subclasses can read as their timeout.
     */
    protected val defaultTimeout: Int
        get() = PING_DEFAULT_TIMEOUT

    protected abstract fun getLatency(address: String): Float

    /**
     * AsyncTask runs this on the main thread; a null listener drops the result.
     */
    override fun onPostExecute(result: Float) {
        listener?.onComplete(result)
    }
}
