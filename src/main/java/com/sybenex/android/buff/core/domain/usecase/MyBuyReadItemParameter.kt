/*
 * Holds an offset and limit for paging through bought or read items.
 */
package com.sybenex.android.buff.core.domain.usecase

data class MyBuyReadItemParameter(
    val offset: Int,
    val limit: Int
)
