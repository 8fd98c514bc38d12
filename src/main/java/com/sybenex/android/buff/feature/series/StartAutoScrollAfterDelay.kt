/*
 * Suspends 200 ms, then calls startAutoScroll on the given activity.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.delay

internal suspend fun startAutoScrollAfterDelay(activity: EpubViewerActivity) {
    delay(200)
    activity.startAutoScroll()
}
