/*
 * Models a curation payload holding an optional popup and an optional recommendation block, mapped
 * from JSON keys and flattened into an Android Parcel. Each level writes its fields in a fixed
 * order, and its nested Creator reads them back in that same order. Nullable children and lists
 * are prefixed with a 0/1 presence flag, and lists also carry their size. PopupData and EnumType
 * handle their own parceling through writeToParcel and CREATOR, so the layout only holds while
 * those stay symmetric too.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurationViewer(

    @SerializedName("popup")
    var popup: PopupData?,

    @SerializedName("recommend")
    var recommend: Recommend?

) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copying the var into a local lets the compiler smart-cast it to non-null, because a var
        // property could change between the check and the use.
        val popup = this.popup
        if (popup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            popup.writeToParcel(out, flags)
        }
        val recommend = this.recommend
        if (recommend == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recommend.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Recommendation block parceled as title, similarType, optional item list, usableDt, then
     * useLimitType, and createFromParcel must keep that exact order.
     */
    data class Recommend(
        @SerializedName("title")
        var title: String,
        @SerializedName("similarType")
        var similarType: String,
        @SerializedName("itemList")
        var itemList: List<CurationItem>?,
        @SerializedName("usableDt")
        var usableDt: String,
        @SerializedName("useLimitType")
        var useLimitType: EnumType

    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(similarType)
            // A null list writes a single 0. A two-item list writes 1, 2, then each item's fields,
            // so an empty list (1, 0) stays distinct from null.
            val itemList = this.itemList
            if (itemList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(itemList.size)
                for (item in itemList) {
                    item.writeToParcel(out, flags)
                }
            }
            out.writeString(usableDt)
            // useLimitType is non-null, so it gets no presence flag and is written last.
            useLimitType.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, since reading out of order
         * would misalign every later field.
         */
        class Creator : Parcelable.Creator<Recommend> {
            override fun createFromParcel(parcel: Parcel): Recommend {
                // The !! asserts the non-null Strings that writeToParcel writes. A null here
                // throws NullPointerException.
                val title = parcel.readString()!!
                val similarType = parcel.readString()!!
                val itemList: ArrayList<CurationItem>?
                if (parcel.readInt() == 0) {
                    itemList = null
                } else {
                    val size = parcel.readInt()
                    // The list is sized to the count just read, so appending the items never
                    // resizes it.
                    itemList = ArrayList(size)
                    for (i in 0 until size) {
                        itemList.add(CurationItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val usableDt = parcel.readString()!!
                val useLimitType = EnumType.CREATOR.createFromParcel(parcel)
                return Recommend(title, similarType, itemList, usableDt, useLimitType)
            }

            override fun newArray(size: Int): Array<Recommend?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recommend> = Creator()
        }

        /**
         * One recommended series, parceled as seriesIdx, coverImgPath, isWaitFree as an int, then
         * an optional badge list with its flag and size.
         */
        data class CurationItem(
            @SerializedName("seriesIdx")
            var seriesIdx: Int,
            @SerializedName("coverImgPath")
            var coverImgPath: String,
            @SerializedName("isWaitFree")
            var isWaitFree: Boolean,
            @SerializedName("badgeCode")
            var badgeCode: List<EnumType>?) : Parcelable {

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(seriesIdx)
                out.writeString(coverImgPath)
                // True is stored as 1 and false as 0, and the reader treats any nonzero value as
                // true.
                out.writeInt(if (isWaitFree) 1 else 0)
                val badgeCode = this.badgeCode
                if (badgeCode == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(badgeCode.size)
                    for (type in badgeCode) {
                        type.writeToParcel(out, flags)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<CurationItem> {
                override fun createFromParcel(parcel: Parcel): CurationItem {
                    val seriesIdx = parcel.readInt()
                    val coverImgPath = parcel.readString()!!
                    val isWaitFree = parcel.readInt() != 0
                    val badgeCode: ArrayList<EnumType>?
                    if (parcel.readInt() == 0) {
                        badgeCode = null
                    } else {
                        val size = parcel.readInt()
                        badgeCode = ArrayList(size)
                        for (i in 0 until size) {
                            badgeCode.add(EnumType.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return CurationItem(seriesIdx, coverImgPath, isWaitFree, badgeCode)
                }

                override fun newArray(size: Int): Array<CurationItem?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CurationItem> = Creator()
            }
        }
    }

    /**
     * The top-level creator mirrors writeToParcel, reading popup's flag and body before
     * recommend's.
     */
    class Creator : Parcelable.Creator<CurationViewer> {
        override fun createFromParcel(parcel: Parcel): CurationViewer {
            // Kotlin evaluates arguments left to right, so the popup flag is read first. The two
            // conditions are phrased oppositely, but both map 0 to null.
            return CurationViewer(
                if (parcel.readInt() == 0) null else PopupData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Recommend.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CurationViewer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurationViewer> = Creator()
    }
}
