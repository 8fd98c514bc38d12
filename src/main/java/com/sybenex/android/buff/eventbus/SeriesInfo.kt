package com.sybenex.android.buff.eventbus

/**
 * Has no fields; collectors receive it only by subscribing to this type.
 */
class SeriesInfo//선호정보 publish
