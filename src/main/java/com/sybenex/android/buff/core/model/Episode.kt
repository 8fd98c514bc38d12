/*
 * Holds an episode's optional bitmap, YouTube id, view type and empty flag.
 */
package com.sybenex.android.buff.core.model

import android.graphics.Bitmap

data class Episode(
    var bitmap: Bitmap?,
    var youtubeId: String,
    var viewType: Int = 0,
    var isEmpty: Boolean
)
