/*
 * Process-wide mutable option strings, all null until some caller assigns them.
 */
package com.sybenex.android.buff.core.model

object ViewOptions {
    var freeChargeOptionsStr: String? = null
        get

    var aboutOptionsStr: String? = null
    var contactOptionsStr: String? = null
    var isUsedPincrux: String? = null
}
