package com.sybenex.android.buff.core.model

/**
 * Holds one EPUB element with either its text or its image view info. epubElementIndex stays -1
 * unless an index is passed.
 */
data class EpubViewInfo(
    var epubElementIndex: Int = -1,
    var epubTextViewInfo: EpubTextViewInfo?,
    var epubImageViewInfo: EpubImageViewInfo?,
    // 각 페이지의 첫 항목인지 아닌지 판단하기 위한 변수
    var isFirstContentsOfPage: Boolean
)
