/*
 * Maps user index, id, name and agreement flag from JSON; each field is nullable, so an absent key
 * leaves it null.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("userIdx")
    var userIdx: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("isAgreement")
    var isAgreement: Boolean?,
    @SerializedName("userName")
    var userName: String?
)
