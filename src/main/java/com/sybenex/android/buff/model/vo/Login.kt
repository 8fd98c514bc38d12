/*
 * Holds the user fields from a login response, mapped from JSON by Gson; each may be null.
 */
package com.sybenex.android.buff.model.vo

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
