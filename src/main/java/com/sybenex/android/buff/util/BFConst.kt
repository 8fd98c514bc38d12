/*
 * Groups currency ID strings by platform (iOS, Android, web), each with a paid, an event and a
 * bonus ID. The IDs are kept as strings, so they must be compared as text.
 */
package com.sybenex.android.buff.util

object BFConst {
    // iOS Currency IDs
    const val iOS_PAID_CURRENCY_ID = "87"
    const val iOS_EVENT_CURRENCY_ID = "88"
    const val iOS_BONUS_CURRENCY_ID = "93"

    // Android Currency IDs
    const val AOS_PAID_CURRENCY_ID = "85"
    const val AOS_EVENT_CURRENCY_ID = "86"
    const val AOS_BONUS_CURRENCY_ID = "92"

    // WEB Currency IDs
    const val WEB_PAID_CURRENCY_ID = "89"
    const val WEB_EVENT_CURRENCY_ID = "90"
    const val WEB_BONUS_CURRENCY_ID = "94"
}
