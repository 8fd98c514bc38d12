/*
 * Holds a nullable code and name that Gson maps from JSON.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class BlockStatus(@SerializedName("code") var code:Int?, @SerializedName("name") var name:String?)
