package com.sybenex.android.buff.core.model

/**
 * Type codes and on/off values are strings, so compare them as text, not numbers.
 */
object PushNotificationParams{

    /**
     * App 푸시 마케팅 정보 수신 동의(야간)
     * */
    const val PUSH_PARAMS_TYPE_NIGHT = "3"

    /**
     * App 푸시 마케팅 정보 수신 동의(프로모션)
     * */
    const val PUSH_PARAMS_TYPE_PROMOTION = "1"

    /**
     * App 푸시 마케팅 정보 수신 동의(관심웹툰)
     * */
    const val PUSH_PARAMS_TYPE_INTEREST_TOON = "2"

    /**
     * App 푸시 마케팅 정보 수신 동의 여부(0: 미동의, 1:동의)
     * */
    const val PUSH_PARAMS_ACTIVE_ON = "1"
    const val PUSH_PARAMS_ACTIVE_OFF = "0"
}
