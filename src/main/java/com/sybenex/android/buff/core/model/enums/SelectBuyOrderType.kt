/*
 * Purchase choice codes: buying is 1 and renting is 2.
 */
package com.sybenex.android.buff.core.model.enums

enum class SelectBuyOrderType(val value: Int) {
    Rental(2),
    Buy(1)
}
