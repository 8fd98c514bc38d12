package com.sybenex.android.buff.base

/**
 * 페이징 처리 지원하기 위한 검색
 *
 * @param params Map<String, Any> 검색 파라미터
 * @param isTabButtonClick Boolean 탭항목 클릭 여부
 */
internal suspend fun BaseViewModel.runKeywordSearch(
    params: Map<String, Any>,
    isTabButtonClick: Boolean
) {
    // Works on a copy, so stripping '#' changes only the request. mParams keeps the original
    // keyword.
    val map = mutableMapOf<String, Any>()
    map.putAll(params)
    // Throws if keyword is missing or not a String. The same goes for offset and Int.
    val keyword = params["keyword"] as String
    // "##abc" is sent as "abc" with searchType 6.
    if(keyword.startsWith("#")) {
        map["keyword"] = keyword.trimStart('#')
        map["searchType"] = 6
    }
    paramsOffset = params["offset"] as Int
    mIsTabButtonClick = isTabButtonClick
    mParams = params
    getSearchKeywordSearchUseCase(map).collect(
        KeywordSearchCollector(this)
    )
}
