/*
 * Caches series rows, replacing any stored row with the same key on insert, and reads one by
 * seriesIdx, or null if it is absent, or all of them.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.model.room.model.Series

@Dao
interface SeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(series: Series)

    @Query("SELECT * from series WHERE seriesIdx = :seriesIdx")
    fun getItem(seriesIdx: Int): Series?

    @Query("SELECT * from series")
    fun getList(): MutableList<Series>
}
