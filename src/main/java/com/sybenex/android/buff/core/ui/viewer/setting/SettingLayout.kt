package com.sybenex.android.buff.core.ui.viewer.setting

import androidx.annotation.StringRes

/**
 * One row of the viewer settings sheet: its title, which control it shows, and whether a divider
 * line is drawn under it (the last row of each list has none).
 */
data class SettingLayout(
    @StringRes val title: Int,
    val type: BFViewerSettings.LayoutType,
    val isVisibleLine: Boolean = true
)
