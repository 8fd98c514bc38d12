/*
 * Ties a page view to its number and range of text-view indexes.
 */
package com.sybenex.android.buff.core.model

import android.view.View

data class EpubPageInfo(
    val pageView: View,
    val pageNum:Int,
    val firstTextViewIndex: Int,
    val lastTextViewIndex: Int
)
