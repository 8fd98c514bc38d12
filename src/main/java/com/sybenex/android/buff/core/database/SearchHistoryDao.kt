/*
 * Keeps search keywords, returning the most recently updated first. A caller can look a keyword up
 * with getItem and then choose between update and insert.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sybenex.android.buff.core.model.SearchHistory

@Dao
interface SearchHistoryDao {
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(model: SearchHistory)

   /**
    * Room's Update matches rows by primary key; a model whose key is not in the table changes
    * nothing.
    */
   @Update(onConflict = OnConflictStrategy.REPLACE)
   fun update(model: SearchHistory)

   /**
    * Sorted by updateDateTime, so refreshing that field moves an entry to the top.
    */
   @Query("SELECT * FROM search_history ORDER BY updateDateTime DESC")
   fun getList(): List<SearchHistory>

   /**
    * Exact keyword match; returns null when the keyword was never stored.
    */
   @Query("SELECT * FROM search_history WHERE keyword = :keyword")
   fun getItem(keyword: String): SearchHistory?

   @Query("DELETE FROM search_history WHERE idx = :idx")
   fun delete(idx: Int)

   @Query("DELETE FROM search_history")
   fun deleteAll()

}
