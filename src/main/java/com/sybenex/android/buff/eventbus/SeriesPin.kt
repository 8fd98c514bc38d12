/*
 * Bus event pairing a series index with a pin flag, compared by value.
 */
package com.sybenex.android.buff.eventbus

data class SeriesPin(
    val seriesIdx: Int,
    val isPin: Boolean,
)
