/*
 * Carries a dialog's texts and layout settings; unset texts stay null, while height and alignments
 * default to 200, LEFT, LEFT and TOP.
 */
package com.sybenex.android.buff.core.model

data class DialogOptions (
    var title: String? = null,
    var message: String? = null,

    var okText: String? = null,
    var cancelText: String? = null,

    var minDpHeight: Int? = 200,
    var titleAlignment: DialogAlignment? = DialogAlignment.LEFT,
    var contentAlignmentH: DialogAlignment? = DialogAlignment.LEFT,
    var contentAlignmentV: DialogAlignment? = DialogAlignment.TOP,
) {
    enum class DialogAlignment {
        LEFT, CENTER, RIGHT, TOP, MIDDLE, BOTTOM
    }
}
