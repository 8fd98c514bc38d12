/*
 * Measures round-trip latency to an address by running the system ping command once and parsing
 * the time it reports. getLatency, the BasePing override, returns defaultLatency whenever ping
 * exits non-zero, prints no time line, yields an unparsable number, or throws. Each of those
 * causes is logged where one is caught. The call blocks its thread until the ping process ends.
 */
package com.sybenex.android.mop.internal

import android.text.TextUtils

import com.sybenex.android.mop.utils.LogUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

class SimplePing(defaultLatency: Float, listener: BasePing.OnCompleteListener): BasePing(defaultLatency, listener) {
    companion object {
        private val TAG = SimplePing::class.java.simpleName
        /**
         * Sends one echo request (-c 1), with -W as the reply wait; getLatency fills in
         * defaultTimeout divided by 1000 and then the address.
         */
        private const val CMD_PING = "ping -c 1 -W %s %s"
    }

    override fun getLatency(address: String): Float {
        var latency = defaultLatency
        var bufferedReader: BufferedReader? = null
        try {
            var exception: Exception? = null
            try {
                val runtime: Runtime = Runtime.getRuntime()
                val cmd = String.format(CMD_PING, defaultTimeout/1000, address)
                // Runtime.exec splits this string on whitespace, so the address has to be a single
                // token.
                val process: Process = runtime.exec(cmd)
                process.waitFor() // wait for the OS to execute the command
                val process_exit: Int = process.exitValue() //return value of process run
                LogUtils.d(TAG, "process exit: $process_exit") // process exit: 0 == TRUE

                // A non-zero exit means no reply or an error; the process is destroyed and the
                // default latency is kept.
                if (process_exit != 0) {
                    LogUtils.w(TAG, "Simple BasePing not OK")
                    process.destroy()
                    bufferedReader = null

                } else {
                    bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                    var firstLine = bufferedReader.readLine()
                    // Skips output lines until one contains "time=", or reaches the end of output,
                    // which leaves the line null.
                    while (firstLine != null && !firstLine.contains("time=")) {
                        firstLine = bufferedReader.readLine()
                    }

                    if (!TextUtils.isEmpty(firstLine)) {
                        LogUtils.d(TAG, "time line: $firstLine")
                        var startIndex = firstLine!!.indexOf("time=")
                        startIndex += "time=".length
                        firstLine = firstLine.substring(startIndex)
                        // For a line like "64 bytes from host: icmp_seq=1 ttl=56 time=12.3 ms",
                        // the text after "time=" is "12.3 ms", and the group captures "12.3",
                        // giving 12.3f.
                        val p: Pattern = Pattern.compile("^(\\d*\\.?\\d*)")
                        val m: Matcher = p.matcher(firstLine!!)
                        if (m.find()) {
                            val group = m.group(1)
                            // If the captured group is empty, toFloat throws; the outer catch then
                            // logs it, and defaultLatency is returned.
                            val l = if (group != null) group!!.toFloat() else defaultLatency
                            latency = l
                            LogUtils.d(TAG, "latency: $latency")
                        }
                    }
                }

            } catch (e: Exception) {
                exception = e
            }

            if (exception != null) {
                LogUtils.w(TAG, "Simple BasePing Exception : ${exception.message}")
            }
        } finally {
            // The reader exists only on the exit-0 path, and it is closed here whether parsing
            // succeeded or threw.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e2: IOException) {
                    LogUtils.d(TAG, "IOException: ${e2.message}")
                }
            }
        }

        return latency
    }
}
