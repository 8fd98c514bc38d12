/*
 * Viewer page slots; the special pages use negative positions, contents zero.
 */
package com.sybenex.android.buff.core.model.enums

enum class BFViewerPagePosition(val position : Int) {
    YOUTUBE_PAGE(-3),
    BOTTOM_PAGE(-2),
    COPYRIGHT_PAGE(-1),
    CONTENTS_PAGE(0)
}
