/*
 * Bus event carrying a tab index and whether that tab is current.
 */
package com.sybenex.android.buff.eventbus

data class ScrollTop(
    val tabIndex: Int,
    val isCurrentTab: Boolean
)
