/*
 * Orders elements by ascending EnumType code, the same as EnumTypeCodeAscendingComparator; a
 * non-EnumType element makes the cast throw.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.core.model.EnumType

import kotlin.comparisons.compareValues

internal class EnumTypeCodeAscendingComparatorSecond<T> : Comparator<T> {
    override fun compare(base: T, target: T): Int = compareValues((base as EnumType).code, (target as EnumType).code)
}
