/*
 * Stores per-episode content rows keyed by episode index; a caller can clear an episode's rows
 * with removeItem and re-insert them, and getList returns them in display order.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.core.model.EpisodeContent

@Dao
interface EpisodeContentDao {
   /**
    * REPLACE overwrites any existing row with the same primary key instead of failing.
    */
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(item: EpisodeContent)

   /**
    * Rows come back sorted by contentsIndex, so insertion order does not matter; an unknown
    * episodeIdx yields an empty list.
    */
   @Query("SELECT * FROM episode_contents WHERE episodeIdx = :episodeIdx ORDER by contentsIndex")
   fun getList(episodeIdx: Int): List<EpisodeContent>

   @Query("DELETE FROM episode_contents WHERE episodeIdx = :episodeIdx")
   fun removeItem(episodeIdx: Int)

   @Query("DELETE FROM episode_contents")
   fun removeAll()
}
