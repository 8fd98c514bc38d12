/*
 * Help categories with integer type codes running from 0 to 6.
 */
package com.sybenex.android.buff.core.model.enums

enum class BFHelpTypeEnum(val type : Int) {
    ALL(0),
    PAYMENT(1),
    LOGIN(2),
    SERVICE(3),
    CONTENTS(4),
    APP_PC_VIEWER(5),
    ETC(6)
}
