/*
 * Wraps series-type reads and bulk removals in cold flows, so each collection runs the DAO calls
 * once and emits one value. Removal passes the same index list to three DAO deletes in a fixed
 * order.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalMyReadDataSource @Inject constructor(
    private val myReadDao: MyReadDao,
    private val episodeReadDao: EpisodeReadDao
) {

    fun getLocalMyReads(seriesType: String): Flow<List<MyRead>> = flow {
        // The match is exact and case-sensitive, so "All" falls through to the else branch and
        // reads types 2 and 3.
        val list: List<MyRead> = if (seriesType == "all") {
            myReadDao.getAllList()
        } else {
            // "webtoon" reads types 0 and 1, any other series type reads 2 and 3
            val typeList = if (seriesType == "webtoon") {
                listOf(0, 1)
            } else {
                listOf(2, 3)
            }
            myReadDao.getList(typeList)
        }
        emit(list)
    }

    fun removeLocalMyReads(seriesIdxList: List<Int>): Flow<Unit> = flow {
        // toMutableList passes the DAO a new copy, not the caller's list.
        myReadDao.removeList(seriesIdxList.toMutableList())
        episodeReadDao.removeSeriesList(seriesIdxList)
        episodeReadDao.removeEpisodeList(seriesIdxList)

        // Unit is emitted only after all three deletes return; a delete that throws ends the flow
        // and skips the later deletes.
        emit(Unit)
    }

}
