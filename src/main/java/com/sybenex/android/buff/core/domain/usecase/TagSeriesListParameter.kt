/*
 * Pairs a tag index with a free-form map of extra request values.
 */
package com.sybenex.android.buff.core.domain.usecase

data class TagSeriesListParameter(
    val tagIdx: Int,
    val params: Map<String, Any>
)
