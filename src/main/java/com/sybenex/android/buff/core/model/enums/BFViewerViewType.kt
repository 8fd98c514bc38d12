package com.sybenex.android.buff.core.model.enums

/**
 * View kinds the viewer can show, from a single image to EPUB contents.
 */
enum class BFViewerViewType {
    IMAGE,
    RATE,
    YOUTUBE,
    COPYRIGHT,
    EPUB_CONTENTS
}
