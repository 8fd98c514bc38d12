package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Search

/**
 * 두 추천 검색 결과를 하나의 리스트로 합친다.
 * 둘 다 실패하면 빈 리스트, 실패한 쪽은 null
 */
internal fun combineRecommend(
    results1: BFResult<BFResponse<Search>>,
    results2: BFResult<BFResponse<Search>>
) = if (results1 is BFResult.Success || results2 is BFResult.Success) listOf(
    if (results1 is BFResult.Success) results1.data.result else null,
    if (results2 is BFResult.Success) results2.data.result else null
) else emptyList()
