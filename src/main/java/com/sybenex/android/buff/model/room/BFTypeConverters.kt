/*
 * Converts between Date and its epoch-millisecond Long so Room can store dates as integers.
 */
package com.sybenex.android.buff.model.room

import androidx.room.TypeConverter
import java.util.Date

object BFTypeConverters {
    @TypeConverter
    fun fromTimestamp(timeStamp: Long): Date = Date(timeStamp)

    @TypeConverter
    fun dateToTimeStamp(date: Date) = date.time
}
