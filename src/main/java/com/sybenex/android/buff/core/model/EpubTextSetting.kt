/*
 * Collects text and layout settings for the reader, each defaulting to a value read from
 * EpubViewerPreference when the instance is created.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.preference.EpubViewerPreference

data class EpubTextSetting(
    var textColor: Int = EpubViewerPreference.getTextColor(),
    var fontFamily: String? = EpubViewerPreference.getFontMode(BuffApplication.applicationContext),
    var startEndPadding: Float = EpubViewerPreference.getStartEndPadding(),
    var topBottomPadding: Float = EpubViewerPreference.getTopBottomPadding(),
    var lineSpacing: Float = EpubViewerPreference.getLineSpacing(),
    var textSize: Float = EpubViewerPreference.getTextSize(),
    var defaultLineSpacing: Float = EpubViewerPreference.getDefaultLineSpacing(),
    var paragraph: Float = EpubViewerPreference.getParagraph(),
    var spanMargin: Int = 0,
    var isSpannable: Boolean = spanMargin > 0,
    var backgroundColor: Int = EpubViewerPreference.getThemeColor(BuffApplication.applicationContext),
    // Orientation mode 2 means horizontal paging
    var isHorizontalScroll: Boolean = (EpubViewerPreference.getOrientationMode(BuffApplication.applicationContext) == 2)
)
