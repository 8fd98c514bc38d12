package com.sybenex.android.buff.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A received push, kept for the notification tab. idx is left null on insert so SQLite assigns it;
 * date is the receive time in milliseconds, stored in the timeStamp column the DAO sorts by.
 */
@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey(autoGenerate = true)
    var idx: Int? = null,
    var title: String?,
    var description: String?,
    @ColumnInfo(name = "image_url")
    var imageUrl: String?,
    @ColumnInfo(name = "large_image_url")
    var largeImageUrl: String?,
    var scheme: String?,
    @ColumnInfo(name = "timeStamp")
    var date: Long?,
    @ColumnInfo(name = "push_type")
    var pushType: String?,
    var isReaded: Boolean = false
)
