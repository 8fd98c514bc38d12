/*
 * Queries the my_read table of saved series, filtered by a category list and the favorite flag,
 * plus deletes by series index or of all rows.
 */
package com.sybenex.android.buff.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybenex.android.buff.model.room.model.MyRead

@Dao
interface MyReadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: MyRead)

    @Query("SELECT * from my_read WHERE categoryIdx in (:seriesTypes)")
    abstract fun getList(seriesTypes: List<Int> ): MutableList<MyRead>

    /**
     * Returns at most the five newest favorites among the given categories, newest first.
     */
    @Query("SELECT * from my_read WHERE isFavorite = 1 AND categoryIdx in (:seriesTypes) ORDER BY regiDateTime DESC LIMIT 5")
    abstract fun getHomeList(seriesTypes: List<Int> ): MutableList<MyRead>

    /**
     * Groups favorites by ascending categoryIdx and puts the newest first within each group;
     * getTabAllList runs the same query.
     */
    @Query("SELECT * from my_read WHERE isFavorite = 1 ORDER BY categoryIdx, regiDateTime DESC")
    abstract fun getAllList(): MutableList<MyRead>

    @Query("SELECT * from my_read WHERE isFavorite = 1 ORDER BY categoryIdx, regiDateTime DESC")
    abstract fun getTabAllList(): MutableList<MyRead>

    @Query("DELETE from my_read")
    abstract fun removeAll()

    @Query("DELETE from my_read WHERE seriesIdx IN (:idxList)")
    abstract fun removeList(idxList: MutableList<Int>)

}
