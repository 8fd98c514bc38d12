/*
 * Fetches banners by passing a BannerParameter to CommonRepository.getBanners and returning its
 * BFResult flow on the IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBannersUseCase @Inject constructor(
  val repository: CommonRepository
) : FlowUseCase<BannerParameter, BFResult<BFResponse<Banner>>>() {
  override fun execute(parameters: BannerParameter): Flow<BFResult<BFResponse<Banner>>> {
    // The banner type, series index and episode index are passed by name, so each field reaches
    // the matching repository parameter whatever the declaration order.
    return repository.getBanners(
      bannerType = parameters.bannerType,
      seriesIdx = parameters.seriesIdx,
      episodeIdx = parameters.episodeIdx
    )
  }
}
