/*
 * Models a titled list of banner entries that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. Banner writes its title, then the entry count, then each
 * BannerItem in turn, and its creator reads them back in the same order. BannerItem writes its
 * fields in declaration order and puts a 0/1 presence marker before each nullable EnumType, Int or
 * list field. Parcel reads are positional, so each writeToParcel and its matching createFromParcel
 * must always change together.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("title") var title: String?,
                  @SerializedName("banner") var banner: List<BannerItem>): Parcelable {

    data class BannerItem(@SerializedName("idx") var idx: Int,
                          @SerializedName("title") var title: String,
                          @SerializedName("imageUrl") var imageUrl: String,
                          @SerializedName("imageUrlMobile") var imageUrlMobile: String?,
                          @SerializedName("linkUrl") var linkUrl: String,
                          @SerializedName("startDt") var startDt: String?,
                          @SerializedName("endDt") var endDt: String?,
                          @SerializedName("linkMoveType") var linkMoveType: EnumType,
                          @SerializedName("bannerCategory") var bannerCategory: EnumType?,
                          @SerializedName("description") var description: String?,
                          @SerializedName("saleFreeCount") var saleFreeCount: Int?,
                          @SerializedName("referenceIdx") var referenceIdx: Int?,
                          @SerializedName("platformTypes") var platformTypes: List<EnumType>?)
                              : Parcelable {

        /**
         * A Parcel carries no field names, so this write order must match the argument order in
         * createFromParcel; for example, adding a write before linkMoveType would shift every
         * later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(idx)
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            parcel.writeString(imageUrlMobile)
            parcel.writeString(linkUrl)
            parcel.writeString(startDt)
            parcel.writeString(endDt)
            // linkMoveType is non-null, so it gets no presence marker and is written directly
            // through EnumType's own writeToParcel.
            linkMoveType.writeToParcel(parcel, flags)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            val bannerCategory = bannerCategory
            if (bannerCategory == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                bannerCategory.writeToParcel(parcel, flags)
            }
            // Nullable strings need no marker because writeString and readString carry null
            // themselves.
            parcel.writeString(description)
            // Copying the mutable property into a local lets Kotlin smart-cast it to non-null
            // inside the else branch.
            val saleFreeCount = saleFreeCount
            if (saleFreeCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(saleFreeCount)
            }
            val referenceIdx = referenceIdx
            if (referenceIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(referenceIdx)
            }
            val platformTypes = platformTypes
            if (platformTypes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size comes before the elements so the reader knows how many EnumType values
                // follow; an empty list is written as 1 then 0 and reads back empty, not null.
                parcel.writeInt(platformTypes.size)
                for (type in platformTypes) {
                    type.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BannerItem> {
            override fun createFromParcel(parcel: Parcel): BannerItem {
                // The !! on title, imageUrl and linkUrl throws if the parcel holds null there.
                // Each readInt() == 0 check consumes the presence marker first, so a null value
                // skips its read.
                return BannerItem(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        EnumType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else List(parcel.readInt()) { EnumType.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<BannerItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the title, then the count, then each item, in the order CREATOR reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(banner.size)
        for (item in banner) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // List(n) runs the lambda n times in index order, so items are read one after another
            // from the parcel; a count of 0 gives an empty list.
            return Banner(parcel.readString(), List(parcel.readInt()) { BannerItem.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
