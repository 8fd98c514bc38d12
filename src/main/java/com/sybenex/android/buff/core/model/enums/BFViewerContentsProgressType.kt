/*
 * Stages of viewer contents progress: new contents, comment or image update.
 */
package com.sybenex.android.buff.core.model.enums

enum class BFViewerContentsProgressType {
    NEW_CONTENTS,
    UPDATE_COMMENT,
    UPDATE_IMAGE_CONTENTS
}
