package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * A RoundedWrapperLayout rounded at the top corners only, for content that sits on the top edge
 * of a bottom sheet.
 */
class CornerWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedWrapperLayout(context, attrs, defStyleAttr) {

    init {
        setBottomLeftCornerRadius(0f)
        setBottomRightCornerRadius(0f)
    }
}
