/*
 * Holds the hand-written schema upgrades that BFDatabase registers for the 8 to 9 and 13 to 14
 * version steps.
 */
package com.sybenex.android.buff.model.room

import androidx.sqlite.db.SupportSQLiteDatabase

object Migration {

    /**
     *  search_history 에 updateDateTime 필드 추가
     */
    val MIGRANTION_8_9 = object : androidx.room.migration.Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE search_history ADD COLUMN updateDateTime INTEGER NOT NULL default 'null'")
            // Copies each row's regiDateTime into the new column, so existing history starts with
            // an update time equal to when it was first saved.
            database.execSQL("UPDATE search_history SET updateDateTime = regiDateTime")
        }
    }


    val MIGRANTION_13_14 = object : androidx.room.migration.Migration(13,14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates episode_contents to match the EpisodeContent entity. Room checks the result
            // against that entity after migrating, so names, types and nullability must stay in
            // step.
            database.execSQL("CREATE TABLE `episode_contents` " +
                    "(" +
                        "`idx` INTEGER default NULL, " +
                        "`episodeIdx` INTEGER NOT NULL, " +
                        "`contentsIndex` INTEGER NOT NULL, " +
                        "`width` INTEGER NOT NULL, " +
                        "`height` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`idx`)" +
                    ")")
        }
    }
}
