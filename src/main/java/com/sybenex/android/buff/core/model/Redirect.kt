/*
 * Carries a redirect target and a map of extra values through a Parcel. The enum travels by its
 * name and is restored with valueOf, so a name the enum no longer has throws when read. The map is
 * written as a size followed by key and value pairs, and each value must be a type
 * Parcel.writeValue supports. A LinkedHashMap keeps the entries in the order they were written.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.sybenex.android.buff.core.model.enums.BFRedirectEnum

import java.util.LinkedHashMap

data class Redirect(
    val redirectActivityName: BFRedirectEnum,
    val dataMap: Map<String, Any>
) : Parcelable {

    // Entries are copied as read, including null keys or values.
    constructor(parcel: Parcel) : this(
        BFRedirectEnum.valueOf(parcel.readString()!!),
        parcel.readInt().let { size ->
            LinkedHashMap<String?, Any?>(size).apply {
                repeat(size) {
                    // readValue needs this class's loader to rebuild values that are Parcelable.
                    this[parcel.readString()] = parcel.readValue(Redirect::class.java.classLoader)
                }
            }
        } as Map<String, Any>
    )

    /**
     * Order must match the constructor: name, size, then key and value pairs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectActivityName.name)
        parcel.writeInt(dataMap.size)
        dataMap.forEach {
            parcel.writeString(it.key)
            parcel.writeValue(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Redirect> {
        override fun createFromParcel(parcel: Parcel): Redirect {
            return Redirect(parcel)
        }

        override fun newArray(size: Int): Array<Redirect?> {
            return arrayOfNulls(size)
        }
    }
}
