/*
 * Applies a contents lookup result to the viewer, branching on the progress type carried in
 * ContentsResultParameter. Loading is ignored and non-success results go to errorHideLoading. A
 * success with a non-null result stores the contents in viewerContentsViewModel, applies them as
 * new contents or as a comment update, and then passes them to updateRxBaseContents.
 * getCurationViewer runs after every success, even when the result is null.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.ContentsResultParameter
import com.sybenex.android.buff.core.model.enums.BFViewerContentsProgressType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 콘텐츠 조회 결과를 진행 타입에 따라 처리한다.
 */
class EpubViewerContentsResultCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<ContentsResultParameter> {

    override suspend fun emit(value: ContentsResultParameter) {
        val type = value.type
        val isSecretPaymentTarget = value.isSecretPaymentTarget
        val result = value.contentsResult

        activity.run {
            if (result !is BFResult.Loading) {
                if (result is BFResult.Success) {
                    result.data.result?.let { contents ->
                        viewerContentsViewModel.setContents(contents)
                        // type is used as an ordinal index into
                        // BFViewerContentsProgressType.values(), so it must be between 0 and the
                        // enum size minus one, or the array lookup throws. Types other than the
                        // two handled here fall into the empty branch.
                        when (BFViewerContentsProgressType.values()[type]) {
                            BFViewerContentsProgressType.NEW_CONTENTS -> {
                                // The secret-payment flag is set on contents before they are
                                // stored, so setContents and openImageViewer both see it.
                                contents.isSecretPaymentTarget = isSecretPaymentTarget
                                epubViewerViewModel.contents = contents
                                epubViewerViewModel.contents?.let {
                                    setContents(it)
                                }
                                val epubContents = contents.epubContents
                                // Contents carrying EPUB data go to HTML parsing; contents without
                                // it open the image viewer instead.
                                if (epubContents != null) {
                                    epubViewerViewModel.epubHtmlParsing(
                                        this@EpubViewerContentsResultCollector.activity,
                                        epubContents
                                    )
                                } else {
                                    this@EpubViewerContentsResultCollector.activity.openImageViewer(
                                        contents,
                                        contents.isSecretPaymentTarget
                                    )
                                }
                            }
                            BFViewerContentsProgressType.UPDATE_COMMENT -> {
                                // The episode is replaced only when one is already held and it
                                // differs from the new one. When none is held, the stored contents
                                // keep their null episode.
                                if (epubViewerViewModel.contents?.episode != null &&
                                    epubViewerViewModel.contents?.episode != contents.episode) {
                                    epubViewerViewModel.contents?.episode = contents.episode
                                }

                                setUpdate(contents)
                            }
                            else -> {
                            }
                        }

                        viewerContentsViewModel.updateRxBaseContents(
                            this@EpubViewerContentsResultCollector.activity,
                            epubViewerViewModel.seriesIdx,
                            contents
                        )
                    }

                    viewerContentsViewModel.getCurationViewer(epubViewerViewModel.seriesIdx)
                } else {
                    errorHideLoading(result)
                }
            }
        }
    }
}
