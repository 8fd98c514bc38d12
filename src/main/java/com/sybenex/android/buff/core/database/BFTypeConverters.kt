package com.sybenex.android.buff.core.database

import java.util.Date

/**
 * Converts between Date and its epoch-millisecond Long value, in both directions.
 */
object BFTypeConverters {
   fun fromTimestamp(timeStamp: Long): Date {
      return Date(timeStamp)
   }

   fun dateToTimeStamp(date: Date): Long {
      return date.time
   }
}
