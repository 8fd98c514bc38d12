/*
 * Pairs a help-center item title with an integer view type.
 */
package com.sybenex.android.buff.core.model

data class HelpCenterVO(
    val title: String,
    val viewType: Int
)
