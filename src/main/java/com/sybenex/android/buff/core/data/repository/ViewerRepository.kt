/*
 * Combines one call on the remote data source, which fetches curation data for a series, with
 * reads and writes on the local data source. The local calls cover episode info, read records,
 * scroll position and episode content, and every result is returned unchanged. Reads come back as
 * flows of nullable EpisodeInfo or of lists, and writes as Flow<Unit>. updateScrollEpisodeRead and
 * getLocalListEpisodeContent key on episodeIdx alone, while getLocalEpisodeInfo needs both
 * seriesIdx and episodeIdx.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalViewerDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteViewerDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.EpisodeContent
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The class keeps no state between calls, so ordering, such as inserting EpisodeInfo before
 * reading it back through getLocalEpisodeInfo, is for the caller to arrange.
 */
class ViewerRepository @Inject constructor(
    private val remoteViewerDataSource: RemoteViewerDataSource,
    private val localViewerDataSource: LocalViewerDataSource
) {

    /**
     * 뷰어 큐레이션 데이터 API
     */
    fun getCurationViewer(seriesIdx: Int): Flow<BFResult<BFResponse<CurationViewer>>> =
        remoteViewerDataSource.getCurationViewer(seriesIdx)

    /**
     * LOCAL
     */
    fun getLocalEpisodeInfo(seriesIdx: Int, episodeIdx: Int): Flow<EpisodeInfo?> =
        localViewerDataSource.getLocalEpisodeInfo(seriesIdx, episodeIdx)

    /**
     * LOCAL
     *
     * insert EpisodeInfo
     * @param episodeInfo EpisodeInfo
     * @return Flow<Unit>
     */
    fun insertEpisodeInfo(episodeInfo: EpisodeInfo): Flow<Unit> =
        localViewerDataSource.insertEpisodeInfo(episodeInfo)

    /**
     * LOCAL
     * @param episodeRead EpisodeRead
     * @return Flow<Unit>
     */
    fun insertReadItemEpisodeRead(episodeRead: EpisodeRead): Flow<Unit> =
        localViewerDataSource.insertReadItemEpisodeRead(episodeRead)

    /**
     * LOCAL
     *
     * @param episodeIdx Int
     * @param storagePosition Int
     * @param isLastPage Boolean
     * @return Flow<Unit>
     */
    fun updateScrollEpisodeRead(
        episodeIdx: Int,
        storagePosition: Int,
        isLastPage: Boolean
    ): Flow<Unit> =
        localViewerDataSource.updateScrollEpisodeRead(
            episodeIdx,
            storagePosition,
            isLastPage
        )

    /**
     * LOCAL
     *
     * @param episodeIdx Int
     * @return Flow<List<EpisodeContent>>
     */
    fun getLocalListEpisodeContent(episodeIdx: Int): Flow<List<EpisodeContent>> =
        localViewerDataSource.getLocalListEpisodeContent(episodeIdx)

}
