package com.sybenex.android.buff.core.domain.usecase

/**
 * 시리즈 평점.
 * @property seriesIdx 시리즈 고유번호.
 * @property episodeIdx 에피소드 고유번호.
 * @property score 별점.
 */
data class SeriesRatingScoreParameter(
    val seriesIdx: Int,
    val episodeIdx: Int,
    val score: Int
)
