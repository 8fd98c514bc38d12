/*
 * Stores and reads the per-item sizes of an episode, keyed by episodeIdx, with deletes for one
 * episode or for the whole table.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.model.room.model.EpisodeContent

@Dao
interface EpisodeContentDao {
    /**
     * REPLACE only overwrites when idx matches, so a row with a null idx is always added as new.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: EpisodeContent)

    @Query("SELECT * from episode_contents WHERE episodeIdx = :episodeIdx")
    abstract fun getList(episodeIdx: Int): MutableList<EpisodeContent>

    @Query("DELETE from episode_contents WHERE episodeIdx = :episodeIdx")
    abstract fun removeItem(episodeIdx: Int)

    @Query("DELETE from episode_contents")
    abstract fun removeAll()

}
