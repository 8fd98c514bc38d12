/*
 * Caches series records by seriesIdx, with REPLACE overwriting an existing record on insert.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.core.model.Series

@Dao
interface SeriesDao {
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(series: Series)

   @Query("SELECT * from series_info WHERE seriesIdx = :seriesIdx")
   fun getItem(seriesIdx: Int): Series

   /**
    * No ORDER BY, so row order is not guaranteed.
    */
   @Query("SELECT * from series_info")
   fun getList(): MutableList<Series>
}
