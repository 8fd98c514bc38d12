/*
 * Stores notifications and manages their read flag, either one row at a time by idx or for all
 * rows at once. Old rows are pruned by timestamp.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.core.model.Notification

@Dao
interface NotificationDao {
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(notification: Notification?)

   /**
    * Newest first by timeStamp.
    */
   @Query("SELECT * FROM notification ORDER BY timeStamp DESC")
   fun getAll(): MutableList<Notification?>?

   @Query("UPDATE notification SET isReaded = :isReaded WHERE idx = :idx")
   fun update(idx: Int, isReaded: Boolean)

   @Query("DELETE FROM notification where idx = :idx")
   fun delete(idx: Int)

   @Query("UPDATE notification SET isReaded = :isReaded")
   fun updateAll(isReaded: Boolean)

   @Query("DELETE FROM notification")
   fun deleteAll()

   /**
    * The comparison is strict: with dateTime 1000, a row stamped 999 is deleted and one stamped
    * 1000 is kept. The value must use the same unit as the stored timeStamp.
    */
   @Query("DELETE FROM notification WHERE timeStamp < :dateTime")
   fun deleteWhereDate(dateTime: Long)
}
