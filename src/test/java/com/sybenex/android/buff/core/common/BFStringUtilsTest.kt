/*
 * Checks BFStringUtils' version comparison and colour spans under Robolectric, which supplies the
 * Android text classes.
 */
package com.sybenex.android.buff.core.common

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BFStringUtilsTest {

    // The update and minimum-version checks rest on this order.
    @Test
    fun versionCompareOrdersNumericallyPartByPart() {
        // Parts compare as numbers: 10 beats 9, although "10" sorts before "9" as text.
        assertEquals(1, BFStringUtils.versionCompare("1.2.10", "1.2.9"))
        assertEquals(-1, BFStringUtils.versionCompare("6.2.9", "6.3.0"))
        assertEquals(0, BFStringUtils.versionCompare("6.2.9", "6.2.9"))
        // An extra trailing part makes the longer version greater here, even though that part is
        // zero.
        assertEquals(1, BFStringUtils.versionCompare("1.0.0", "1.0"))
        // A null version and a non-numeric part both end in 0, meaning equal, as asserted.
        assertEquals(0, BFStringUtils.versionCompare(null, "0.0.0"))
        assertEquals(0, BFStringUtils.versionCompare("1.a", "1.2"))
    }

    // The coloured part of a text keeps its colour.
    @Test
    fun spanColorColoursTheRange() {
        // Start 0 and end 2 cover "12", and the span's end of 2 is exclusive.
        val text = BFStringUtils.getSpanColor("12 coins", "#ff0000", 0, 2) as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, span.foregroundColor)
        assertEquals(2, text.getSpanEnd(span))
    }
}
