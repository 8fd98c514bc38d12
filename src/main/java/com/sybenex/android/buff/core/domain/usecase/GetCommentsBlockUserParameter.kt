/*
 * Paging window for the blocked-user list; both fields default to null.
 */
package com.sybenex.android.buff.core.domain.usecase

data class GetCommentsBlockUserParameter(
    val offset: Int? = null,
    val limit: Int? = null
)
