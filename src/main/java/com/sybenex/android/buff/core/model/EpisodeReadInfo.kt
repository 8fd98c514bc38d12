/*
 * Wraps one EpisodeInfo row in a plain class that is not an entity.
 */
package com.sybenex.android.buff.core.model

data class EpisodeReadInfo(
    var infoData: EpisodeInfo
)
