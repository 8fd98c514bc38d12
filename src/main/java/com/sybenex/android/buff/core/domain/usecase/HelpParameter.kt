/*
 * Bundles faqType with offset and limit into one immutable value that can be handed to a use case.
 */
package com.sybenex.android.buff.core.domain.usecase

data class HelpParameter(
    val faqType: Int,
    val offset: Int,
    val limit: Int
)
