package com.sybenex.android.buff.core.common

import org.junit.Assert.assertEquals
import org.junit.Test

class BFStringUtilsTest {

    // The update and minimum-version checks rest on this order.
    @Test
    fun versionCompareOrdersNumericallyPartByPart() {
        assertEquals(1, BFStringUtils.versionCompare("1.2.10", "1.2.9"))
        assertEquals(-1, BFStringUtils.versionCompare("6.2.9", "6.3.0"))
        assertEquals(0, BFStringUtils.versionCompare("6.2.9", "6.2.9"))
        assertEquals(1, BFStringUtils.versionCompare("1.0.0", "1.0"))
        assertEquals(0, BFStringUtils.versionCompare(null, "0.0.0"))
        assertEquals(0, BFStringUtils.versionCompare("1.a", "1.2"))
    }
}
