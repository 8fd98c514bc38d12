/*
 * Gson response body for reporting a comment, holding only an optional error.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class ReportComment(@SerializedName("error") var error: Error?)
