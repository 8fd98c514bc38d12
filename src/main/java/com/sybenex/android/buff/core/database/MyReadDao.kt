/*
 * Reads and prunes the read-history table, always newest first by regiDateTime. The caller passes
 * series types to filter, or uses the fixed set in getTabAllList.
 */
package com.sybenex.android.buff.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.core.model.MyRead

@Dao
interface MyReadDao {
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(item: MyRead)

   /**
    * Room expands the list into the IN clause; an empty list returns no rows.
    */
   @Query("SELECT * FROM read where seriesType IN (:seriesTypes) ORDER by regiDateTime DESC")
   fun getList(seriesTypes: List<Int>): MutableList<MyRead>

   /**
    * Same filter and order as getList, capped at the 10 most recent rows.
    */
   @Query("SELECT * FROM read where seriesType IN (:seriesTypes) ORDER by regiDateTime DESC limit 10")
   fun getHomeList(seriesTypes: List<Int>): MutableList<MyRead>

   @Query("SELECT * FROM read ORDER by regiDateTime DESC")
   fun getAllList(): MutableList<MyRead>

   /**
    * The type set is fixed in the query, unlike getList, so changing it means editing this SQL.
    */
   @Query("SELECT * FROM read WHERE seriesType IN (0,1,5) ORDER by regiDateTime DESC")
   fun getTabAllList(): MutableList<MyRead>

   /**
    * Deletes by seriesIdx, so all rows of each listed series go.
    */
   @Query("DELETE FROM read WHERE seriesIdx IN (:idxList)")
   fun removeList(idxList: MutableList<Int>)

   @Query("DELETE FROM read")
   fun removeAll()
}
