/*
 * Declares the Room database over seven entity classes and exposes six DAO accessors, because
 * EpisodeInfo and EpisodeRead rows are both handled by EpisodeReadDao. Room generates the
 * implementation, and DatabaseModule builds the single shared instance.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.sybenex.android.buff.core.model.EpisodeContent
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.Series

/**
 * Version 13 is the schema version Room compares with the file on the device; raising it needs a
 * registered migration or triggers the destructive rebuild set up in DatabaseModule.
 */
@Database(entities = [Notification::class, MyRead::class, Series::class, SearchHistory::class, EpisodeRead::class, EpisodeInfo::class, EpisodeContent::class], version = 13)
abstract class BFDatabase : RoomDatabase() {
   abstract fun notificationDao(): NotificationDao
   abstract fun myReadDao(): MyReadDao
   abstract fun seriesDao(): SeriesDao
   abstract fun searchHistoryDao(): SearchHistoryDao
   abstract fun episodeReadDao(): EpisodeReadDao
   abstract fun episodeContentDao(): EpisodeContentDao
}
