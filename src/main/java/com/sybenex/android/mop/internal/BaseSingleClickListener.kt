package com.sybenex.android.mop.internal

import android.os.SystemClock

/**
 * Lets one click through and drops the ones that follow it within MIN_CLICK_INTERVAL, so a double
 * tap does not run an action twice.
 */
abstract class BaseSingleClickListener {
    private var lastClickTime = 0L

    protected fun isSingleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false
        }
        lastClickTime = now
        return true
    }

    companion object {
        private const val MIN_CLICK_INTERVAL = 600L
    }
}
