/*
 * Maps a JSON body whose only key is error, and a missing key leaves error null.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.Error

data class RegisterPushDevice(
    @SerializedName("error")
    var error: Error?,
)
