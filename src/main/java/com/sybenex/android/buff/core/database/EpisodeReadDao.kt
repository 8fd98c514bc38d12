/*
 * Works on two tables: episode_readinfo holds EpisodeInfo rows with a registration time and scroll
 * state, while episode_read holds plain series/episode pairs marking what was read. Each table has
 * its own per-series and delete-all removal, so clearing a series fully takes both remove and
 * removeInfo.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead

@Dao
interface EpisodeReadDao {
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(item: EpisodeInfo)

   /**
    * Only the first row is returned, which is the series' most recently registered episode info.
    * Null when the series has never been read.
    */
   @Query("SELECT * FROM episode_readinfo WHERE seriesIdx = :seriesIdx ORDER BY regiDateTime DESC")
   fun getReadItem(seriesIdx: Int): EpisodeInfo?

   @Query("SELECT * FROM episode_readinfo WHERE seriesIdx = :seriesIdx AND episodeIdx = :episodeIdx")
   fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int): EpisodeInfo?

   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insertReadItem(item: EpisodeRead)

   /**
    * Returns only the episode indexes of the series, taken from episode_read and not from
    * episode_readinfo.
    */
   @Query("SELECT episodeIdx FROM episode_read WHERE seriesIdx = :seriesIdx")
   fun getReadList(seriesIdx: Int): MutableList<Int>

   /**
    * Deletes by episode index alone, across every series; an empty list matches no rows.
    */
   @Query("DELETE FROM episode_readinfo WHERE episodeIdx IN (:idxList)")
   fun removeEpisodeList(idxList: List<Int>)

   @Query("DELETE FROM episode_readinfo WHERE seriesIdx IN (:idxList)")
   fun removeSeriesList(idxList: List<Int>)

   @Query("DELETE FROM episode_read WHERE seriesIdx = :seriesIdx")
   fun remove(seriesIdx: Int)

   /**
    * Matches on episodeIdx only, so every episode_readinfo row with that index, in any series,
    * gets the same position and last-page flag.
    */
   @Query("UPDATE episode_readinfo SET storagePosition = :storagePosition, isLastPage = :isLastPage WHERE episodeIdx = :episodeIdx")
   fun updateScroll(episodeIdx: Int, storagePosition: Int, isLastPage: Boolean)

   @Query("DELETE FROM episode_read")
   fun removeReadAll()

   @Query("DELETE FROM episode_readinfo WHERE seriesIdx = :seriesIdx")
   fun removeInfo(seriesIdx: Int)

   @Query("DELETE FROM episode_readinfo")
   fun removeInfoAll()

}
