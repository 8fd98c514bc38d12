/*
 * Stores received notifications, lists them newest first, marks one or all as read, and deletes
 * them singly, all at once or by age.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.model.room.model.Notification

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notification ORDER BY dateTime DESC")
    fun getAll(): MutableList<Notification>

    /**
     * REPLACE overwrites a stored notification that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Notification)

    @Query("UPDATE notification SET isReaded = :isReaded WHERE idx = :idx")
    fun update(idx: Int, isReaded: Boolean)

    @Query("UPDATE notification SET isReaded = :isReaded")
    fun updateAll(isReaded: Boolean)

    @Query("DELETE FROM notification WHERE idx = :idx")
    fun delete(idx: Int)

    @Query("DELETE FROM notification")
    fun deleteAll()

    /**
     * Removes rows strictly older than the cutoff; a row whose dateTime equals it is kept.
     */
    @Query("DELETE FROM notification WHERE dateTime < :dateTime")
    fun deleteWhereDate(dateTime: Long)
}
