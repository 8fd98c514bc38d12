/*
 * Numeric codes for the categories of help content, from ALL (0) upward.
 */
package com.sybenex.android.buff.model.enums

enum class BFHelpTypeEnum constructor(val type: Int) {
    ALL(0),
    PAYMENT(1),
    LOGIN(2),
    SERVICE(3),
    CONTENTS(4),
    APP_PC_VIEWER(5),
    ETC(6)
}
