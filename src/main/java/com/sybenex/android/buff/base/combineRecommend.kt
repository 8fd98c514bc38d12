package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Search

/**
 * 두 추천 검색 결과를 하나의 리스트로 합친다.
 * 둘 다 실패하면 빈 리스트, 실패한 쪽은 null
 */
internal fun combineRecommend(
    webtoon: BFResult<BFResponse<Search>>,
    novel: BFResult<BFResponse<Search>>
) = if (webtoon is BFResult.Success || novel is BFResult.Success) listOf(
    if (webtoon is BFResult.Success) webtoon.data.result else null,
    if (novel is BFResult.Success) novel.data.result else null
) else emptyList()
