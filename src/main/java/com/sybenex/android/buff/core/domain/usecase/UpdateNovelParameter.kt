/*
 * Carries only an offset and a limit as paging input.
 */
package com.sybenex.android.buff.core.domain.usecase

data class UpdateNovelParameter(
    val offset: Int,
    val limit: Int
)
