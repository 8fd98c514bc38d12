/*
 * Bundles series and episode indices, type, image position and a payment flag with a wrapped
 * contents result.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.core.common.BFResult

data class ContentsResultParameter(
    val seriesIdx: Int,
    val episodeIdx: Int,
    val type: Int,
    val imagePosition: Int,
    val isSecretPaymentTarget: Boolean,
    val contentsResult: BFResult<BFResponse<Contents>>
)
