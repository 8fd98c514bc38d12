package com.sybenex.android.buff.core.ui.viewer.setting

/**
 * A change made in the viewer settings sheet. layoutType says which row changed; only the values
 * of that row are meaningful, the others keep their defaults.
 */
data class SettingData(
    val layoutType: BFViewerSettings.LayoutType,
    /** ORIENTATION_VERTICAL (1) or ORIENTATION_HORIZONTAL (2). */
    val orientation: Int = 0,
    val isAutoScroll: Boolean? = null,
    val isVolumePage: Boolean? = null,
    val isSavePosition: Boolean? = null,
    /** Colour resource id of the theme. */
    val themeColor: Int = 0,
    val fontFamily: String? = null,
    // One row of the type-scale tables: text size, default line spacing, paragraph spacing.
    val textSize: Float = 0f,
    val defaultLineSpacing: Float = 0f,
    val paragraph: Float = 0f,
    val lineSpacing: Float = 0f,
    // One row of the padding tables: horizontal, vertical.
    val startEndPadding: Float = 0f,
    val topBottomPadding: Float = 0f
)
