package com.sybenex.android.buff.core.common

import android.content.Context
import android.text.style.LeadingMarginSpan
import android.util.TypedValue

/**
 * Hanging indent for notice messages: the first line of a paragraph starts at the margin and the
 * lines it wraps onto are indented, so they sit under the text after the line's leading mark.
 */
class BFIndentLeadingMarginSpan(context: Context, indentDp: Float = 10f) :
    LeadingMarginSpan.Standard(
        0,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indentDp, context.resources.displayMetrics).toInt()
    )
