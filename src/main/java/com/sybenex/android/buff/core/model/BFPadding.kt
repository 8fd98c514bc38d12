package com.sybenex.android.buff.core.model

/**
 * Padding for a custom dialog box, in pixels (DefaultDialog passes it to setPadding unconverted).
 */
data class BFPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
