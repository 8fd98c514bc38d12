/*
 * Suspending two-argument function that returns the EpisodeInfo unchanged and ignores its Unit
 * argument.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo

private class ReadItemUpdateSeriesDbLambda : suspend (EpisodeInfo, Unit) -> EpisodeInfo {
    override suspend operator fun invoke(info: EpisodeInfo, unit: Unit) = info

}
