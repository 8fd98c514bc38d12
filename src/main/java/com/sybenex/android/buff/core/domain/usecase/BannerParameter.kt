/*
 * Names a banner type, with series and episode indexes defaulting to 0.
 */
package com.sybenex.android.buff.core.domain.usecase

data class BannerParameter(
   val bannerType: String,
   val seriesIdx: Int = 0,
   val episodeIdx: Int = 0
)
