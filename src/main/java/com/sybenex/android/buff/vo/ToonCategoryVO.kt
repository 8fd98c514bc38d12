/*
 * Holds one category record with an id, title, ordering and flag integers and a Date, and lets
 * Android pass it between components through a Parcel. writeToParcel writes the fields in a fixed
 * sequence, and CREATOR rebuilds an instance through the Parcel constructor, which reads them back
 * in that same sequence.
 */
package com.sybenex.android.buff.vo

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ToonCategoryVO : Parcelable {
    var id: Int = 0
    var title: String? = null
    var order: Int = 0
    var isVisible: Int = 0
    var listType: Int = 0
    var regAt: Date? = null

    constructor() {}

    constructor(source: Parcel) {
        readFromParcel(source)
    }

    private fun readFromParcel(parcel: Parcel) {
        // Date's class loader lets readValue rebuild the Date, and a null written by writeValue
        // reads back as null.
        val classLoader = Date::class.java.classLoader

        id = parcel.readInt()
        title = parcel.readString()
        order = parcel.readInt()
        isVisible = parcel.readInt()
        listType = parcel.readInt()
        regAt = parcel.readValue(classLoader) as Date?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match readFromParcel exactly, or every later field is read from the
        // wrong position.
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeInt(isVisible)
        dest.writeInt(listType)
        dest.writeValue(regAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToonCategoryVO> = object : Parcelable.Creator<ToonCategoryVO> {
            override fun createFromParcel(source: Parcel): ToonCategoryVO {
                return ToonCategoryVO(source)
            }

            override fun newArray(size: Int): Array<ToonCategoryVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
