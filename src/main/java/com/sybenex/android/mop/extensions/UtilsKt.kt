/*
 * Converts a dp float to pixels, using display metrics from the locale context that ResourceUtils
 * derives from the context.
 */
@file:JvmName("UtilsKt")

package com.sybenex.android.mop.extensions

import android.content.Context
import android.util.TypedValue

import com.sybenex.android.mop.utils.ResourceUtils

fun Float.dpToPx(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this,
    ResourceUtils.getLocaleContext(context).resources.displayMetrics
)
