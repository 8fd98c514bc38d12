/*
 * Holds a text view and its width and height; all fields are mutable.
 */
package com.sybenex.android.buff.core.model

import android.widget.TextView

data class EpubTextViewInfo(var epubTextView: TextView? = null,
                            var epubTextViewWidth: Float = 0f,
                            var epubTextViewHeight: Float = 0f
)
