/*
 * Orders Number values by their truncated Int, so 2.9 equals 2; non-Number arguments throw
 * ClassCastException.
 */
package com.sybenex.android.buff.feature.series

class SortedByIntComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = compareValues(
        (a as Number).toInt(),
        (b as Number).toInt()
    )
}
