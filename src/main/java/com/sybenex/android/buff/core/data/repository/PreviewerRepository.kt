/*
 * Fetches the preview for one episode of a series, identified by both indexes, straight from the
 * remote previewer data source.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemotePreviewerDataSource

import javax.inject.Inject

class PreviewerRepository @Inject constructor(
    private val remotePreviewerDataSource: RemotePreviewerDataSource
) {
    fun getPreview(seriesIdx: Int, episodeIdx: Int) = remotePreviewerDataSource.getPreview(seriesIdx, episodeIdx)
}
