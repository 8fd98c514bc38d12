/*
 * Gson response body for registering a push device, carrying only an optional error.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class RegisterPushDevice (
        @SerializedName("error") var error: Error?
)
