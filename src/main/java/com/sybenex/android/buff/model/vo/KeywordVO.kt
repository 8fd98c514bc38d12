package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName

/**
 * 검색 관련 키워드  > 래퍼 객체
 */
data class KeywordVO(
    @SerializedName("keywords")
    var keywords: List<KeywordItem>
){
    /**
     * 검색 관련 키워드  > 단위 객체
     */
    data class KeywordItem(
        @SerializedName("keyword")
        var keyword: String
    )
}
