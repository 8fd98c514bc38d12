package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalSeriesHomeDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteSeriesHomeDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Series
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Combines remote series-screen calls with local database access. Remote calls return
 * BFResult-wrapped responses. Local calls return plain Flows with no BFResult around them, so
 * their failures are not reported as BFResult. Local writes emit Unit. insertSeriesDB takes a
 * Series, but updateSeriesDB takes a SeriesVO.Series, so the two writes expect different models.
 * getReadItem may emit null. getLocalSeriesInfo is typed non-null. getEpisodes pages with offset
 * and limit.
 */
class SeriesHomeRepository @Inject constructor(
    private val remoteSeriesHomeDataSource: RemoteSeriesHomeDataSource,
    private val localSeriesHomeDataSource: LocalSeriesHomeDataSource
) {

    /**
     * 시리즈 화면책 내 책 조회
     */
    fun getEpisodes(
        seriesIdx: Int,
        sortType: Int,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<EpisodesVO>>> =
        remoteSeriesHomeDataSource.getEpisodes(seriesIdx, sortType, offset, limit)

    /**
     * 시리즈 화면 즐겨찾기 추가
     */
    fun setSeriesHomePin(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> =
        remoteSeriesHomeDataSource.setSeriesHomePin(seriesIdx)

    /**
     * 시리즈 화면 알림 설정
     */
    fun setSeriesHomeNotification(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> =
        remoteSeriesHomeDataSource.setSeriesHomeNotification(seriesIdx)

    /**
     * REMOTE
     * 시리즈 화면 내 에피소드 첫 웹툰 열람
     */
    fun getContents(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<Contents>>> =
        remoteSeriesHomeDataSource.getContents(seriesIdx, episodeIdx)

    /**
     * Remove Episode
     *
     * @param seriesIdx Int
     * @return Flow<Unit>
     */
    fun removeEpisode(seriesIdx: Int): Flow<Unit> =
        localSeriesHomeDataSource.removeEpisode(seriesIdx)

    /**
     * Remove EpisodeInfo
     *
     * @param seriesIdx Int
     * @return Flow<Unit>
     */
    fun removeEpisodeInfo(seriesIdx: Int): Flow<Unit> =
        localSeriesHomeDataSource.removeEpisodeInfo(seriesIdx)

    /**
     * Insert SeriesDB
     *
     * @param series Series
     * @return Flow<Unit>
     */
    fun insertSeriesDB(series: Series): Flow<Unit> =
        localSeriesHomeDataSource.insertSeriesDB(series)

    /**
     * Insert MyRead
     *
     * @param read MyRead
     * @return Flow<Unit>
     */
    fun insertMyRead(read: MyRead): Flow<Unit> =
        localSeriesHomeDataSource.insertMyRead(read)

    /**
     * Update SeriesDB
     *
     * @param series SeriesVO.Series
     * @return Flow<Unit>
     */
    fun updateSeriesDB(series: SeriesVO.Series): Flow<Unit> =
        localSeriesHomeDataSource.updateSeriesDB(series)

    /**
     * Get ReadItem
     *
     * @param seriesIdx Int
     * @return Flow<EpisodeInfo?>
     */
    fun getReadItem(seriesIdx: Int): Flow<EpisodeInfo?> =
        localSeriesHomeDataSource.getReadItem(seriesIdx)

    /**
     * Get readList
     *
     * @param seriesIdx Int
     * @return Flow<List<Int>>
     */
    fun getReadList(seriesIdx: Int): Flow<List<Int>> =
        localSeriesHomeDataSource.getReadList(seriesIdx)

    /**
     * Get local series info
     *
     * @param seriesIdx Int 시리즈 인덱스
     * @return Flow<Series>
     */
    fun getLocalSeriesInfo(seriesIdx: Int): Flow<Series> =
        localSeriesHomeDataSource.getLocalSeriesInfo(seriesIdx)
}
