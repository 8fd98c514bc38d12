/*
 * Bus event pairing a series index with a push flag, compared by value.
 */
package com.sybenex.android.buff.eventbus

data class SeriesPinNotification(
    val seriesIdx: Int,
    val isPush: Boolean
)
