/*
 * Wraps a main-content result for a menu type, together with two boolean flags.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.core.common.BFResult

data class HomeContentResponse(
    val menuType : String,
    val isEnterBanner: Boolean,
    val isRefreshMyRead: Boolean,
    val response : BFResult<BFResponse<MainContent>>
)
