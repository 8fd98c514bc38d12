/*
 * Pairs a bookmark's position and time text with its on-screen view.
 */
package com.sybenex.android.buff.core.model

import android.view.View

data class EpubBookMarkInfo(
        val position: Int,
        val bookMarkTextView: View,
        val bookMarkTime: String
)
