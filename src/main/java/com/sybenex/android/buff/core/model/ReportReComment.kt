/*
 * Gson response body with only an optional error, shaped like ReportComment.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class ReportReComment(@SerializedName("error") var error: Error?)
