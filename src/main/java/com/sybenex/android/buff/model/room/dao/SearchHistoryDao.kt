/*
 * Saves search keywords with their times and reads them back for the history list, looked up by
 * keyword or removed by idx.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sybenex.android.buff.model.room.model.SearchHistory

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: SearchHistory)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(model: SearchHistory)

    /**
     * Returns null when no saved row has this keyword.
     */
    @Query("SELECT * FROM search_history WHERE keyword = :keyword")
    fun getItem(keyword: String): SearchHistory?

    @Query("SELECT * FROM search_history ORDER BY updateDateTime ASC limit 30")
    fun getList(): MutableList<SearchHistory>

    @Query("DELETE FROM search_history WHERE idx = :idx")
    fun delete(idx: Int)

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
