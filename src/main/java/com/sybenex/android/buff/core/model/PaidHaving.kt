/*
 * Gson-mapped record of four non-null, mutable strings, each bound to the JSON key in its
 * SerializedName annotation.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class PaidHaving(
        @SerializedName("balance") var balance: String,
        @SerializedName("currencyGroupId") var currencyGroupId: String,
        @SerializedName("currencyId") var currencyId: String,
        @SerializedName("currencyIdName") var currencyIdName: String
)
