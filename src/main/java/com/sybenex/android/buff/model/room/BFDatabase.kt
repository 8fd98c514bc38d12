/*
 * Defines the app's Room database of seven entity tables, hands out its six DAOs, and keeps one
 * process-wide instance. Callers go through getInstance, which builds the database once under a
 * lock and returns the cached copy afterwards.
 */
package com.sybenex.android.buff.model.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sybenex.android.buff.model.room.dao.EpisodeContentDao
import com.sybenex.android.buff.model.room.dao.EpisodeReadDao
import com.sybenex.android.buff.model.room.dao.MyReadDao
import com.sybenex.android.buff.model.room.dao.NotificationDao
import com.sybenex.android.buff.model.room.dao.SearchHistoryDao
import com.sybenex.android.buff.model.room.dao.SeriesDao
import com.sybenex.android.buff.model.room.model.EpisodeContent
import com.sybenex.android.buff.model.room.model.EpisodeInfo
import com.sybenex.android.buff.model.room.model.EpisodeRead
import com.sybenex.android.buff.model.room.model.MyRead
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.room.model.Series

@Database(
    entities = [SearchHistory::class, Notification::class, Series::class, EpisodeRead::class, EpisodeInfo::class, EpisodeContent::class, MyRead::class],
    version = 15,
    exportSchema = true
)
abstract class BFDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun notificationDao(): NotificationDao
    abstract fun seriesDao(): SeriesDao
    abstract fun episodeReadDao(): EpisodeReadDao
    abstract fun episodeContentDao(): EpisodeContentDao
    abstract fun myReadDao(): MyReadDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: BFDatabase? = null

        /**
         * The second null test inside the lock stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): BFDatabase = instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                BFDatabase::class.java, "bufftoon.db"
            )
                .addMigrations(Migration.MIGRANTION_8_9)
                .addMigrations(Migration.MIGRANTION_13_14)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }
}
