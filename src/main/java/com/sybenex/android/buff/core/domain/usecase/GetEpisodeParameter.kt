/*
 * Series and episode indices consumed by GetEpisodeInfoUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

data class GetEpisodeParameter(val seriesIdx: Int, val episodeIdx: Int)
