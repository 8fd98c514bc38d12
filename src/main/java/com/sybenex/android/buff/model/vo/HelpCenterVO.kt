/*
 * Pairs a help center row title with its view type number.
 */
package com.sybenex.android.buff.model.vo

data class HelpCenterVO(
    val title: String,
    val viewType: Int)
