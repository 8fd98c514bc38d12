/*
 * Redirect targets; its one constant is named after a detail activity.
 */
package com.sybenex.android.buff.core.model.enums

enum class BFRedirectEnum {
    SuperTicketDetailActivity
}
