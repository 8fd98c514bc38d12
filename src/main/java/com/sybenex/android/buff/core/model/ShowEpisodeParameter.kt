/*
 * Groups series and episode indices, a type and two flags; isSecretPaymentTarget defaults to
 * false.
 */
package com.sybenex.android.buff.core.model

data class ShowEpisodeParameter(
    val seriesIdx: Int, // 작품 idx
    val episodeIdx: Int, // 회차 idx
    val type: Int,
    val isInit : Boolean,
    val isSecretPaymentTarget: Boolean = false

)
