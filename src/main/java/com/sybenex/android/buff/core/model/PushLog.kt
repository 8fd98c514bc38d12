/*
 * Maps a single integer idx, read from the JSON key "idx" by Gson.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class PushLog(
        @SerializedName("idx") var idx: Int
)
