/*
 * Takes a direction flag, true for previous and false for next, and builds a ClickedContents from
 * the matching neighbour episode held in epubViewerViewModel. It produces null when that neighbour
 * is absent, then passes the result and the flag to checkPrevNextEpisodeToShow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerContentsCollector(private val activity: EpubViewerActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isPrev = value
        val contents =
        if ((isPrev && activity.epubViewerViewModel.prev != null) || (!isPrev && activity.epubViewerViewModel.next != null)){
            // Each argument is read from prev when isPrev is true and from next otherwise. They
            // follow the constructor's positional order: index, title, list image, cover image,
            // then the preview, payment, ordered, wait-free and open-free flags.
            Contents.ClickedContents.CREATOR.let {
                Contents.ClickedContents(
                    if (isPrev) activity.epubViewerViewModel.prev?.episodeIdx else activity.epubViewerViewModel.next?.episodeIdx,
                    if (isPrev) activity.epubViewerViewModel.prev?.episodeTitle else activity.epubViewerViewModel.next?.episodeTitle,
                    if (isPrev) activity.epubViewerViewModel.prev?.listImgPath else activity.epubViewerViewModel.next?.listImgPath,
                    if (isPrev) activity.epubViewerViewModel.prev?.coverImgPath else activity.epubViewerViewModel.next?.coverImgPath,
                    if (isPrev) activity.epubViewerViewModel.prev?.isPreview else activity.epubViewerViewModel.next?.isPreview,
                    if (isPrev) activity.epubViewerViewModel.prev?.isPaymentEpisode else activity.epubViewerViewModel.next?.isPaymentEpisode,
                    if (isPrev) activity.epubViewerViewModel.prev?.isEpisodeOrdered else activity.epubViewerViewModel.next?.isEpisodeOrdered,
                    if (isPrev) activity.epubViewerViewModel.prev?.isWaitFree else activity.epubViewerViewModel.next?.isWaitFree,
                    if (isPrev) activity.epubViewerViewModel.prev?.isOpenFreeEpisode else activity.epubViewerViewModel.next?.isOpenFreeEpisode,
                )
            }
        } else {
            // Null means there is no neighbour in the requested direction. For example, isPrev =
            // false with next unset gives null, and checkPrevNextEpisodeToShow is still called
            // with it.
            null
        }
        activity.checkPrevNextEpisodeToShow(contents, isPrev)
    }
}
