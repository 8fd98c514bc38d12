/*
 * Wraps an API response: an error block, an optional typed result, and optional device and paging
 * data, all mapped from JSON by Gson.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class BFResponse<T>(
    @SerializedName("error") var error: Error,
    @SerializedName("result") var result: T? = null,
    @SerializedName("device") var device: Device? = null,
    @SerializedName("page") var page: Page? = null
) {
    data class Page(
        @SerializedName("offset") var offset: Int?,
        @SerializedName("limit") var limit: Int?,
        @SerializedName("totalCount") var totalCount: Int?
    )
}
