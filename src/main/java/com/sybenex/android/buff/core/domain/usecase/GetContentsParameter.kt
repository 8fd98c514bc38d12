/*
 * Series and episode indices that GetContentsUseCase forwards to the repository.
 */
package com.sybenex.android.buff.core.domain.usecase

data class GetContentsParameter(val seriesIdx: Int, val episodeIdx: Int)
