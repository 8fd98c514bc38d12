/*
 * Two-Int callback that ignores both arguments and does nothing.
 */
package com.sybenex.android.buff.activity

internal object ShowSeriesInfoFirstNoOp : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
