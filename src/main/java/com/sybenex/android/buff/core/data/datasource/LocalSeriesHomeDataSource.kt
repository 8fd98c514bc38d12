/*
 * Wraps local database reads and writes on one series in cold flows, each backed by one call on
 * one of three injected DAOs. No DAO call runs until a collector subscribes, and every collection
 * repeats the call. A read emits the DAO result once. A write emits Unit after the call returns.
 * The flow builder runs in the collector's context, so callers choose where the database work
 * runs.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.database.SeriesDao
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Series
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalSeriesHomeDataSource @Inject constructor(
    private val episodeReadDao: EpisodeReadDao,
    private val seriesDao: SeriesDao,
    private val myReadDao: MyReadDao
) {
    /**
     * Emits whatever getItem returns for the index, unchanged.
     */
    fun getLocalSeriesInfo(seriesIdx: Int): Flow<Series> = flow {
        seriesDao.getItem(seriesIdx).run {
            emit(this)
        }
    }

    fun getReadList(seriesIdx: Int): Flow<List<Int>> = flow {
        episodeReadDao.getReadList(seriesIdx).run {
            emit(this)
        }
    }

    /**
     * The element type is nullable, so collectors must handle a null EpisodeInfo.
     */
    fun getReadItem(seriesIdx: Int): Flow<EpisodeInfo?> = flow {
        episodeReadDao.getReadItem(seriesIdx).run {
            emit(this)
        }
    }

    /**
     * Builds a Series row from the SeriesVO entry and takes both timestamps from the clock at call
     * time. Each call therefore sets regiDateTime to now as well.
     */
    fun updateSeriesDB(series: SeriesVO.Series): Flow<Unit> = flow {
        seriesDao.insert(
            Series(
                seriesIdx = series.idx,
                seriesType = series.seriesType.code,
                title = series.title,
                // sale type code 3 marks a wait-free series
                isWaitFree = series.saleType.code == 3,
                isOriginal = series.isOriginal,
                coverImgPath = series.coverImgPath,
                mainImgPath = series.mainImgPath,
                regiDateTime = System.currentTimeMillis(),
                updateDateTime = System.currentTimeMillis()
            )
        )
        // Unit is emitted only after insert returns, so a collector can chain work that needs the
        // row to exist.
        emit(Unit)
    }

    fun insertMyRead(read: MyRead) = flow {
        myReadDao.insert(read).run {
            emit(Unit)
        }
    }

    fun insertSeriesDB(series: Series) = flow {
        seriesDao.insert(series).run {
            emit(Unit)
        }
    }

    fun removeEpisodeInfo(seriesIdx: Int) = flow {
        episodeReadDao.removeInfo(seriesIdx).run {
            emit(Unit)
        }
    }

    fun removeEpisode(seriesIdx: Int) = flow {
        episodeReadDao.remove(seriesIdx).run {
            emit(Unit)
        }
    }
}
