/*
 * Carries a session, an authentication token and two app identifiers, all nullable, so any key
 * absent from the JSON leaves its property null.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class NextUserTokenVO(
    @field:SerializedName(value = "session") var session: String?,
    @field:SerializedName(value = "authenToken") var authenToken: String?,
    @field:SerializedName(value = "targetAppId") var targetAppId: String?,
    @field:SerializedName(value = "bufftoonAppId") var bufftoonAppId: String?
)
