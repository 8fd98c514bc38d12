/*
 * Holds mutable data on one image view: the view itself, its image URL, a width and height, and
 * two ratios.
 */
package com.sybenex.android.buff.core.model

import android.widget.ImageView

data class EpubImageViewInfo(var epubImageView: ImageView? = null,
                        var epubImageUrl: String? = null,
                        var epubImageViewWidth: Float = 0f,
                        var epubImageViewHeight: Float = 0f,
                        var epubImageWidthRatio: Float = -1f,
                        var epubImageHeightRatio: Float = -1f
)
