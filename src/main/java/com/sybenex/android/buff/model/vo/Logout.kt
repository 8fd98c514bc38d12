/*
 * Holds the logout response, whose only field is a nullable error.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName

import com.sybenex.android.buff.model.vo.common.Error

data class Logout(
    @SerializedName("error")
    var error: Error?
)
