/*
 * Holds a title, image and description that Gson fills from the matching JSON keys.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class MetaInfo (

    @SerializedName("title")
    var title: String,

    @SerializedName("image")
    var image: String,

    @SerializedName("description")
    var description: String
)
