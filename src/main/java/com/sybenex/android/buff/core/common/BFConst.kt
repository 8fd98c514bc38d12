package com.sybenex.android.buff.core.common

/**
 * Currency ids are kept as strings, with paid, event and bonus ids per platform.
 */
object BFConst {
    const val PINCRUX_PUBKEY = "YOUR_PINCRUX_PUBKEY"

    /**
     * AOS 유료 통화 id
     */
    const val AOS_PAID_CURRENCY_ID = "85"

    /**
     * AOS 이벤트 통화 id
     */
    const val AOS_EVENT_CURRENCY_ID = "86"

    /**
     * AOS 보너스 통화 id
     */
    const val AOS_BONUS_CURRENCY_ID = "92"

    /**
     * IOS 유료 통화 id
     */
    const val iOS_PAID_CURRENCY_ID = "87"

    /**
     * IOS 이벤트 통화 id
     */
    const val iOS_EVENT_CURRENCY_ID = "88"

    /**
     * IOS 보너스 통화 id
     */
    const val iOS_BONUS_CURRENCY_ID = "93"

    /**
     * 웹 유료 통화 id
     */
    const val WEB_PAID_CURRENCY_ID = "89"

    /**
     * 웹 이벤트 통화 id
     */
    const val WEB_EVENT_CURRENCY_ID = "90"

    /**
     * 웹 보너스 통화 id
     */
    const val WEB_BONUS_CURRENCY_ID = "94"

    /**
     * Ratings run from half a star to five stars, which gives ten half-star steps.
     */
    const val RatingMin = 0.5f // 최소 별점
    const val RatingMax = 5f // 최대 별점

    // 별점 move interval
    const val RatingMoveInterval = 40
}
