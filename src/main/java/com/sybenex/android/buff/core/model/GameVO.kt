/*
 * Models a game screen as display sections, each carrying a type code and name plus its items,
 * with Gson building the whole tree from the annotated JSON keys.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * With its only parameter defaulted, Kotlin emits a no-argument constructor, so a missing contents
 * key gives an empty list while an explicit null still gives null.
 */
data class GameVO(
    @SerializedName("contents") var contents: MutableList<GameDisplayContent>? = mutableListOf()
) {

    data class GameDisplayContent(
        @SerializedName("idx") var idx: Int,
        @SerializedName("title") var title: String,
        @SerializedName("displayType") var displayType: DisplayType,
        @SerializedName("itemList") var itemList: List<GameValue>
    ) {
        data class DisplayType(
            @SerializedName("code") var code: Int,
            @SerializedName("name") var name: String
        )

        /**
         * description, linkMoveType and imageUrlMobile are the only nullable fields of an item.
         */
        data class GameValue(
            @SerializedName("idx") var idx: Int,
            @SerializedName("title") var title: String,
            @SerializedName("description") var description: String?,
            @SerializedName("linkMoveType") var linkMoveType: Main.HomeEnterBanner.LinkMoveType?,
            @SerializedName("imageUrl") var imageUrl: String,
            @SerializedName("imageUrlMobile") var imageUrlMobile: String?,
            @SerializedName("linkUrl") var linkUrl: String,
            @SerializedName("bannerCategory") var bannerCategory: Int,
            @SerializedName("scheme") var scheme: String
        )
    }
}
