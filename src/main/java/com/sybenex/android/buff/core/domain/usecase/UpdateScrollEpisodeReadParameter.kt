package com.sybenex.android.buff.core.domain.usecase

/**
 * 연속보기 저장.
 * @property episodeIdx 에피소드 고유번호.
 * @property storagePosition 이어보기 데이터값 저장.
 * @property isLastPage 마지막 페이지면 true, 아니면 false.
 */
data class UpdateScrollEpisodeReadParameter(
    val episodeIdx: Int,
    val storagePosition: Int,
    val isLastPage: Boolean
)
