/*
 * Waits 200 milliseconds, then restarts auto-scroll and resets its animation.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.delay

suspend fun ViewerActivity.restartAutoScrollAfterDelay() {
    delay(200)
    startAutoScroll()
    resetAutoScrollAnimation()
}
