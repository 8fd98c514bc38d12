/*
 * Holds the hand-written schema steps that DatabaseModule registers with the Room builder.
 */
package com.sybenex.android.buff.core.database

import androidx.sqlite.db.SupportSQLiteDatabase

object Migration {
   val MIGRANTION_8_9: androidx.room.migration.Migration = object : androidx.room.migration.Migration(8, 9) {
      override fun migrate(database: SupportSQLiteDatabase) {
         database.execSQL("ALTER TABLE search_history ADD COLUMN updateDateTime INTEGER NOT NULL default 'null'");
         // Back-fills the new column so that existing rows get an update time equal to their
         // registration time, which keeps the updateDateTime ordering in SearchHistoryDao
         // meaningful for old entries.
         database.execSQL("UPDATE search_history SET updateDateTime = regiDateTime");
      }
   }

   val MIGRANTION_13_14: androidx.room.migration.Migration = object : androidx.room.migration.Migration(13, 14) {
      override fun migrate(database: SupportSQLiteDatabase) {
         // Creates the episode_contents table queried by EpisodeContentDao, with idx as primary
         // key and episode index, order index, width and height columns.
         database.execSQL("CREATE TABLE `episode_contents` " +
               "(`idx` INTEGER default NULL, `episodeIdx` INTEGER NOT NULL, `contentsIndex` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL" +
               ", PRIMARY KEY(`idx`))")
      }
   }
}
