/*
 * Same shape as ReportComment: a response holding only an optional error.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.Error

data class ReportReComment(
    @SerializedName("error")
    var error: Error?
)
