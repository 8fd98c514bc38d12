/*
 * Wraps single DAO calls for episode read progress and episode content in cold flows: nothing
 * touches the database until a flow is collected, and each collection runs its DAO call again and
 * emits exactly one value.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.EpisodeContentDao
import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.model.EpisodeContent
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalViewerDataSource @Inject constructor(private val episodeReadDao: EpisodeReadDao, private val episodeContentDao: EpisodeContentDao) {
    /**
     * The emitted value is nullable, so callers must handle a series and episode pair with no
     * stored info.
     */
    fun getLocalEpisodeInfo(seriesIdx: Int, episodeIdx: Int): Flow<EpisodeInfo?> = flow {
        emit(episodeReadDao.getEpisodeInfo(seriesIdx, episodeIdx))
    }

    fun insertEpisodeInfo(episodeInfo: EpisodeInfo): Flow<Unit> = flow {
        emit(episodeReadDao.insert(episodeInfo))
    }

    fun insertReadItemEpisodeRead(episodeRead: EpisodeRead): Flow<Unit> = flow {
        emit(episodeReadDao.insertReadItem(episodeRead))
    }

    /**
     * Only the episode index picks the row to update; unlike the info lookup above, no series
     * index is passed.
     */
    fun updateScrollEpisodeRead(
        episodeIdx: Int,
        storagePosition: Int,
        isLastPage: Boolean
    ): Flow<Unit> = flow {
        emit(
            episodeReadDao.updateScroll(
                episodeIdx,
                storagePosition,
                isLastPage
            )
        )
    }

    fun getLocalListEpisodeContent(episodeIdx: Int): Flow<List<EpisodeContent>> = flow {
        emit(episodeContentDao.getList(episodeIdx))
    }

}
