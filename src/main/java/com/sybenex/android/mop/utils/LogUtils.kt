/*
 * Writes log messages to Android `Log` under a prefixed tag and mirrors each one to an optional
 * `logListener`. Every level method except `force` returns early unless
 * `NcEnvironment.get().currentEnableLog` is true. Past that check, the trailing arguments decide
 * the shape of the message: none means the message is printed verbatim, one `Throwable` means it
 * is logged as the cause, and anything else goes through `String.format`. A formatting failure is
 * reported through `e`, so it is silent while logging is disabled. The listener and a single
 * reused `Toast` are the only shared mutable state.
 */
package com.sybenex.android.mop.utils

import android.util.Log
import android.widget.Toast
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.NcPlatformSdk

/**
 * Log wrapper that prefixes tags and forwards messages to an optional listener.
 * Output (except [force]) is only produced while logging is enabled in [NcEnvironment].
 */
object LogUtils {

    /**
     * Prepended to caller-supplied tags before they reach `Log`, except in `printMethodLog`; the
     * listener always receives the bare tag.
     */
    private const val PREFIX = "MOP:"
    private const val TAG = "LogUtils"

    /**
     * When non-null, receives a copy of each message that reaches `Log` through the level methods,
     * using the unprefixed tag; setting it to null stops forwarding.
     */
    var logListener: LogListener? = null

    /**
     * Kept across calls so repeated `showToast` calls update one toast's text instead of creating
     * a new one each time.
     */
    private var toast: Toast? = null

    @JvmStatic
    fun force(tag: String, msg: String, vararg args: Any?) {
        // Unlike the other levels, this path ignores the enable flag, but it still writes at
        // warning priority.
        if (args.isEmpty()) {
            Log.w(PREFIX + tag, msg)
            logListener?.onForce(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.w(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onForce(tag, msg + (args[0] as Throwable).message)
        } else {
            try {
                // The format runs twice, once for `Log` and once for the listener. A mismatched
                // pattern throws here, before the listener is called, so neither output receives
                // the message.
                Log.w(PREFIX + tag, String.format(msg, *args))
                logListener?.onForce(tag, String.format(msg, *args))
            } catch (e: Exception) {
                // Routed to `e`, which returns early when logging is disabled. A bad format passed
                // to `force` can therefore leave no trace at all.
                e(
                    TAG,
                    "Exception: ",
                    e
                )
            }
        }
    }

    fun force(tag: String, tr: Throwable) {
        // An empty message plus the throwable takes the single-`Throwable` branch, so the listener
        // receives only the throwable's message.
        force(tag,"", tr)
    }

    @JvmStatic
    fun force(tag: String, msg: String) {
        // The empty array makes `args.isEmpty()` true, so any `%` in `msg` is printed literally
        // rather than parsed as a format.
        force(tag, msg, *arrayOfNulls<Any?>(0))
    }

    @JvmStatic
    fun w(tag: String, msg: String, vararg args: Any?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        if (args.isEmpty()) {
            Log.w(PREFIX + tag, msg)
            logListener?.onWarning(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.w(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onWarning(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.w(PREFIX + tag, String.format(msg, *args))
            logListener?.onWarning(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun w(tag: String, tr: Throwable) {
        w(tag, "", tr)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        w(tag, msg, *arrayOfNulls<Any?>(0))
    }

    @JvmStatic
    fun i(tag: String, msg: String, vararg args: Any?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        if (args.isEmpty()) {
            Log.i(PREFIX + tag, msg)
            logListener?.onInfo(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.i(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onInfo(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.i(PREFIX + tag, String.format(msg, *args))
            logListener?.onInfo(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        i(tag, msg, *arrayOfNulls<Any?>(0))
    }

    @JvmStatic
    fun v(tag: String, msg: String, vararg args: Any?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        if (args.isEmpty()) {
            Log.v(PREFIX + tag, msg)
            logListener?.onVerbose(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.v(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onVerbose(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.v(PREFIX + tag, String.format(msg, *args))
            logListener?.onVerbose(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        v(tag, msg, *arrayOfNulls<Any?>(0))
    }

    @JvmStatic
    fun d(tag: String, msg: String, vararg args: Any?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        if (args.isEmpty()) {
            Log.d(PREFIX + tag, msg)
            logListener?.onDebug(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.d(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onDebug(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.d(PREFIX + tag, String.format(msg, *args))
            logListener?.onDebug(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        d(tag, msg, *arrayOfNulls<Any?>(0))
    }

    /**
     * Shorthand that derives the tag from the calling class through the `tag` getter.
     */
    @JvmStatic
    fun n(msg: String?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        // Inside the getter, stack frame 0 is the getter and frame 1 is this method, so frame 2 is
        // this method's caller.
        n(
            tag, msg ?: "",
            *arrayOfNulls<Any?>(0)
        )
    }

    @JvmStatic
    fun n(tag: String, msg: String, vararg args: Any?) {
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        // Only the no-argument branch is split. Messages that carry a `Throwable` or format
        // arguments go to `Log` in one piece, at error priority.
        if (args.isEmpty()) {
            // Long messages are written in chunks of 1000 characters
            var m = msg
            // For a 2500-character message this loop logs two 1000-character pieces and leaves 500
            // characters for the call below. The listener still receives the full original `msg`
            // exactly once.
            while (m.length > 1000) {
                Log.e(
                    PREFIX + tag,
                    m.substring(
                        0, 1000
                    )
                )
                m = m.substring(1000)
            }

            Log.e(PREFIX + tag, m)
            logListener?.onNotice(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.e(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onNotice(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.e(PREFIX + tag, String.format(msg, *args))
            logListener?.onNotice(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun n(tag: String, msg: String) {
        n(tag, msg, *arrayOfNulls<Any?>(0))
    }

    @JvmStatic
    fun e(tag: String, msg: String, vararg args: Any?) {
        // When formatting fails here, the catch calls `e` with a single exception argument. That
        // takes the `Throwable` branch and does not format again, so the reporting cannot recurse.
        if (!NcEnvironment.get().currentEnableLog) {
            return
        }

        if (args.isEmpty()) {
            Log.e(PREFIX + tag, msg)
            logListener?.onError(tag, msg)
        } else if (args.size == 1 && args[0] is Throwable) {
            Log.e(PREFIX + tag, msg, args[0] as Throwable)
            logListener?.onError(tag, msg + (args[0] as Throwable).message)
        } else try {
            Log.e(PREFIX + tag, String.format(msg, *args))
            logListener?.onError(tag, String.format(msg, *args))
        } catch (e: Exception) {
            e(
                TAG,
                "Exception: ",
                e
            )
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        e(tag, msg, *arrayOfNulls<Any?>(0))
    }

    fun getStackTraceString(tr: Throwable): String {
        // Returns an empty string instead of the trace while logging is disabled.
        return if (NcEnvironment.get().currentEnableLog) Log.getStackTraceString(tr) else ""
    }

    fun println(priority: Int, tag: String, msg: String?) {
        if (NcEnvironment.get().currentEnableLog) {
            // A null message is written as an empty string.
            Log.println(priority, PREFIX + tag, msg ?: "")
        }
    }

    fun showToast(msg: String?) {
        if (NcEnvironment.get().currentEnableLog) {
            try {
                val sb = "[Debug] : $msg"
                // Created lazily from the application context on the first call; later calls only
                // replace the text.
                if (toast == null) {
                    toast =
                        Toast.makeText(
                            NcPlatformSdk.getApplicationContext(),
                            sb,
                            Toast.LENGTH_SHORT
                        )
                } else {
                    toast!!.setText(sb)
                }
                toast?.show()
            } catch (e: Exception) {
                // Uses the bare `TAG` without the prefix, and writes to `Log` only, not to the
                // listener.
                Log.e(
                    TAG,
                    "Can't show debug message!\n[NcLog] : $msg\nCause : ",
                    e
                )
            }
        }
    }

    fun printMethodLog(tag: String) {
        if (NcEnvironment.get().currentEnableLog) {
            // Frame 1 is the method that called `printMethodLog`. File name and line number are
            // joined with no separator, for example "Main.kt42", and the line is logged under the
            // given tag without `PREFIX`.
            val currentStackTrace = Throwable().stackTrace
            if (currentStackTrace.size >= 2) {
                val trace = currentStackTrace[1]
                Log.d(
                    tag, trace.className + "." + trace.methodName + "(" + trace.fileName + trace.lineNumber + ") "
                            + ": start..."
                )
            }
        }
    }

    // Simple class name of the caller two frames above this getter
    private val tag: String
        get() {
            try {
                val currentStackTrace =
                    Throwable().stackTrace
                // Guards against traces too short to contain a caller frame; in that case the
                // getter returns "".
                if (currentStackTrace.size >= 3) {
                    val aft = currentStackTrace[2]
                    // Keeps the text after the last dot, so "com.example.ui.MainActivity" gives
                    // "MainActivity". When there is no dot, `lastIndexOf` returns -1 and the whole
                    // name is kept.
                    return aft.className.lastIndexOf(".").let {
                        aft.className.substring(it + 1, aft.className.length)
                    }
                }
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    "[NcLog][$e]",
                    e
                )
            }
            return ""
        }

    /**
     * One callback per level. Each receives the unprefixed tag and the final message text,
     * including any appended throwable message.
     */
    interface LogListener {
        fun onInfo(tag: String, message: String)
        fun onDebug(tag: String, message: String)
        fun onVerbose(tag: String, message: String)
        fun onWarning(tag: String, message: String)
        fun onError(tag: String, message: String)
        fun onException(tag: String, message: String)
        fun onNotice(tag: String, message: String)
        fun onForce(tag: String, message: String)
    }
}
