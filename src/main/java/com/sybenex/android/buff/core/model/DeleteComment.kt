/*
 * Gson maps the JSON key recommentCount into this nullable count.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class DeleteComment(
    @SerializedName("recommentCount") var recommentCount: Int?
)
