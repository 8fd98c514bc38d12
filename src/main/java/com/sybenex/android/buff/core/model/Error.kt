package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * The error part of every API envelope. The server sends code "100" for success, so the code is
 * kept as a string.
 */
data class Error(
    @SerializedName("code") var code: String,
    @SerializedName("message") var message: String?
)
