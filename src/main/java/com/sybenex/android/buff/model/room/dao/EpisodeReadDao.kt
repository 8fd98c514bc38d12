/*
 * Tracks reading progress per series and episode in episode_info. Callers insert or replace a row
 * per episode, read back the latest one, save the scroll position, and prune or clear rows by
 * series or episode.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.model.room.model.EpisodeInfo
import com.sybenex.android.buff.model.room.model.EpisodeRead

@Dao
interface EpisodeReadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: EpisodeInfo)

    @Query("SELECT * from episode_info WHERE seriesIdx = :seriesIdx AND episodeIdx = :episodeIdx")
    abstract fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int): EpisodeInfo?

    @Query("SELECT * from episode_info WHERE seriesIdx = :seriesIdx ORDER BY updateDateTime DESC limit 1")
    abstract fun getReadItem(seriesIdx: Int): EpisodeInfo?

    @Query("SELECT episodeIdx from episode_info WHERE seriesIdx = :seriesIdx ORDER BY updateDateTime DESC")
    abstract fun getReadList(seriesIdx: Int): MutableList<Int>?

    @Query("DELETE from episode_info WHERE seriesIdx = :seriesIdx AND episodeIdx NOT IN " +
            "(SELECT episodeIdx from episode_info WHERE seriesIdx = :seriesIdx ORDER BY updateDateTime DESC LIMIT 1)")
    /**
     * Keeps only the most recently updated row of the series. With episodes 3, 5 and 7 updated at
     * times 10, 30 and 20, the subquery picks 5, and rows 3 and 7 are deleted.
     */
    abstract fun remove(seriesIdx: Int)

    @Query("DELETE from episode_info WHERE seriesIdx = :seriesIdx")
    abstract fun removeInfo(seriesIdx: Int)

    @Query("DELETE from episode_info WHERE seriesIdx IN (:idxList)")
    abstract fun removeSeriesList(idxList: MutableList<Int>)

    @Query("DELETE from episode_info WHERE episodeIdx IN (:idxList)")
    abstract fun removeEpisodeList(idxList: MutableList<Int>)

    @Query("DELETE from episode_info")
    abstract fun removeInfoAll()

    @Query("DELETE from series_re")
    abstract fun removeReadAll()

    /**
     * IGNORE leaves an existing row with the same key untouched instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertReadItem(item: EpisodeRead)

    /**
     * Matches on episodeIdx alone, so every row with that episode number is updated, whatever its
     * series.
     */
    @Query("UPDATE episode_info SET storagePosition = :storagePosition, isLastPage = :isLastPage WHERE episodeIdx = :episodeIdx")
    abstract fun updateScroll(episodeIdx: Int, storagePosition: Int, isLastPage: Boolean)
}
