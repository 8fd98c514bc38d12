package com.sybenex.android.buff.feature.series

/**
 * Log tag, the same string EpisodeInfoCollector uses.
 */
private const val TAG = "EpubViewerViewModel"
