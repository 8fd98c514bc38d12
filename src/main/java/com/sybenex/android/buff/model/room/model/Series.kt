package com.sybenex.android.buff.model.room.model

/**
 * Both image paths may be null and default to it; both timestamps are required.
 */
data class Series(
    var seriesIdx: Int,

    var seriesType: Int,
    var title: String,

    var isWaitFree: Boolean,

    var isOriginal: Boolean,

    var coverImgPath: String? = null,
    var mainImgPath: String? = null,

    var regiDateTime: Long,
    var updateDateTime: Long,
)
