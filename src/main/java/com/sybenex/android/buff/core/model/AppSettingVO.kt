/*
 * Holds one settings row; the switch and last-item flags default to false.
 */
package com.sybenex.android.buff.core.model

data class AppSettingVO(val title: String, val viewType: Int, val switchOnOff: Boolean = false, val isLastItem: Boolean = false)
