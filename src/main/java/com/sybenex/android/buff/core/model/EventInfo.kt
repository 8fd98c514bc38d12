/*
 * Describes one event entry that Gson fills from JSON, matching each property to the key in its
 * SerializedName annotation and reading meta as a nested MetaInfo object.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * linkType and linkUrl are the only properties typed as nullable, so Kotlin callers must
 * null-check just these two.
 */
data class EventInfo (
    @SerializedName("idx"         ) var idx        : Int,
    @SerializedName("eventType"   ) var eventType   : Int,
    @SerializedName("imageUrl"    ) var imageUrl    : String,
    @SerializedName("title"       ) var title       : String,
    @SerializedName("summary"     ) var summary     : String,
    @SerializedName("contents"    ) var contents    : String,
    @SerializedName("isLiked"     ) var isLiked     : Boolean,
    @SerializedName("likedScore"  ) var likedScore  : Int,
    @SerializedName("commentCount") var commentCount: Int,
    @SerializedName("meta"        ) var meta        : MetaInfo,
	@SerializedName("linkType"    ) var linkType    : Int?,
	@SerializedName("linkUrl"     ) var linkUrl     : String?,
)
