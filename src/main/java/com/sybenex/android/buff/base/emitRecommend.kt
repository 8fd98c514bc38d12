package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.model.Search

/**
 * 합쳐진 추천 검색 결과를 전달한다.
 */
internal suspend fun BaseViewModel.emitRecommend(list: List<Search?>) {
    // From combineRecommend, a null entry marks a failed side and an empty list means both failed.
    _updateRecommend.emit(list)
}
