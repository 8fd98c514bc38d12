/*
 * Holds one nullable error field, which Gson reads from the JSON error key.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class Logout(
    @SerializedName("error")
    var error: Error?
)
