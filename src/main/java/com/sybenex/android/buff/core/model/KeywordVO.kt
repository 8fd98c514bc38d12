/*
 * Maps a JSON object whose keywords array holds objects with one keyword string each.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class KeywordVO(
    @SerializedName("keywords")
    var keywords: List<KeywordItem>
) {
    data class KeywordItem(@SerializedName("keyword") var keyword: String)
}
