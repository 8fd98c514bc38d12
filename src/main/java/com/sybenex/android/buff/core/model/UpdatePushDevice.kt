/*
 * Wraps an optional push message made of main and sub text, mapped by Gson.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class UpdatePushDevice(
  @SerializedName("message")
  var message: Message?
) {
  data class Message(
    @SerializedName("main")
    var main: String?,
    @SerializedName("sub")
    var sub: String?
  )
}
