/*
 * Hilt module that builds one BFDatabase for the app process and hands each DAO out from it. Every
 * DAO provider takes the database as a parameter, so Hilt creates the database first and all DAOs
 * share its connection.
 */
package com.sybenex.android.buff.core.database.di

import android.content.Context
import androidx.room.Room
import com.sybenex.android.buff.core.database.BFDatabase
import com.sybenex.android.buff.core.database.EpisodeContentDao
import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.database.Migration
import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.database.NotificationDao
import com.sybenex.android.buff.core.database.SearchHistoryDao
import com.sybenex.android.buff.core.database.SeriesDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

   @Provides
   @Singleton
   fun provideNotificationDao(database: BFDatabase): NotificationDao = database.notificationDao()

   @Provides
   @Singleton
   fun provideMyReadDao(database: BFDatabase): MyReadDao = database.myReadDao()

   @Provides
   @Singleton
   fun provideSeriesDao(database: BFDatabase): SeriesDao = database.seriesDao()

   @Provides
   @Singleton
   fun provideSearchHistoryDao(database: BFDatabase): SearchHistoryDao = database.searchHistoryDao()

   @Provides
   @Singleton
   fun provideEpisodeReadDao(database: BFDatabase): EpisodeReadDao = database.episodeReadDao()

   @Provides
   @Singleton
   fun provideEpisodeContentDao(database: BFDatabase): EpisodeContentDao = database.episodeContentDao()

   /**
    * Builds the database file with both migration objects registered. allowMainThreadQueries lets
    * the blocking DAO methods run on the UI thread without Room throwing.
    * fallbackToDestructiveMigration drops and recreates all tables when no registered path leads
    * from the installed version to 13. For example, a file at version 10 has no 10-to-13 path and
    * comes back empty.
    */
   @Provides
   @Singleton
   fun provideBFDatabase(@ApplicationContext context: Context): BFDatabase {
      return Room.databaseBuilder(context, BFDatabase::class.java, "bufftoon.db")
         .addMigrations(Migration.MIGRANTION_8_9)
         .addMigrations(Migration.MIGRANTION_13_14)
         .allowMainThreadQueries()
         .fallbackToDestructiveMigration()
         .build()
   }
}
