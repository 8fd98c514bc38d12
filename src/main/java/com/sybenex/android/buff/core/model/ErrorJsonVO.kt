/*
 * Error payload that Gson parses from JSON, pairing an integer type with an optional message.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class ErrorJsonVO(
        @SerializedName("type")
        var type: Int,

        @SerializedName("message")
        var message: String?
)
